/*
 * Constraint block for a ConstraintLayout child that sets both width and height to match the
 * parent, adding no edge links.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.apply {
            width = Dimension.matchParent
            height = Dimension.matchParent
        }
    }
}
