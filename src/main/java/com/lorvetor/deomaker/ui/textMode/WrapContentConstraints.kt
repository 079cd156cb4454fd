/*
 * Constraint block that centers a child in its parent on both axes. It links all four edges to the
 * parent while the child keeps its own wrapped size.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object WrapContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
