package com.lorvetor.deomaker.ui.drawMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an element directly above the bottom toolbar, matching the parent's width.
 */
internal class BottomToolbarConstraints(
    private val bottomToolbar: ConstrainedLayoutReference
): ((ConstrainScope) -> Unit) {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            // Only the bottom is linked, so the element sits flush on the bottom toolbar with its
            // content's height.
            bottom.linkTo(bottomToolbar.top)
            width = Dimension.matchParent
        }
    }

}
