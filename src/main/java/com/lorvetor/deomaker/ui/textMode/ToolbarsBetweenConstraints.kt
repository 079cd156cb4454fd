/*
 * Constraint block that stretches a child into the space between two toolbars. Its top links to
 * the top toolbar's bottom, its bottom links to the bottom toolbar's top, and its sides link to
 * the parent. fillToConstraints makes it take exactly that space.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ToolbarsBetweenConstraints(
    private val topToolBar: ConstrainedLayoutReference,
    private val bottomToolbar: ConstrainedLayoutReference
):(ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.apply {
            top.linkTo(topToolBar.bottom)
            bottom.linkTo(bottomToolbar.top)

            start.linkTo(parent.start)
            end.linkTo(parent.end)

            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
