package com.lorvetor.deomaker.ui.drawMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an element below the top toolbar, aligned to the parent's end, wrapping its content.
 */
internal class TopToolbarConstraints(
    private val topToolbar: ConstrainedLayoutReference
): ((ConstrainScope) -> Unit) {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            // Only top and end are linked and both sizes wrap content, so the element sits just
            // below the toolbar at the parent's end edge.
            top.linkTo(topToolbar.bottom)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
