/*
 * Strokes the oval that fits inside bounds, so the direction of the drag does not matter.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The outline of the oval inside the rectangle spanned by the first and last touch points.
 */
class OvalShape : TwoPointShape() {
    override fun draw(drawScope: DrawScope) {
        drawScope.drawOval(
            color = mColor,
            topLeft = bounds.topLeft,
            size = bounds.size,
            alpha = mAlpha,
            style = Stroke(width = mWidth)
        )
    }

    /**
     * Both axes must change: a drag from (10,10) to (50,10) has zero height and is skipped, unlike
     * with LineShape.
     */
    override fun shouldDraw(): Boolean = start.x != end.x && start.y != end.y
}
