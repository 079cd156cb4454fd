package com.lorvetor.deomaker.ui.common

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins a toolbar to the top of the ConstraintLayout, across its full width.
 */
fun ConstraintLayoutScope.topToolbarModifier(ref: ConstrainedLayoutReference): Modifier =
    Modifier.constrainAs(ref) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }

/**
 * Pins a toolbar to the bottom of the ConstraintLayout, across its full width.
 */
fun ConstraintLayoutScope.bottomToolbarModifier(ref: ConstrainedLayoutReference): Modifier =
    Modifier.constrainAs(ref) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
