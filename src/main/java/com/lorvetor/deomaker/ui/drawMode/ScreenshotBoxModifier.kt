/*
 * Pins all four edges to the parent and sizes the box to wrap its content, which centers it within
 * the parent.
 */
package com.lorvetor.deomaker.ui.drawMode

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val screenshotBoxModifier : ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
