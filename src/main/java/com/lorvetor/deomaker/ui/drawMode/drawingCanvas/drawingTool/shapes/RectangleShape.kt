package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The outline of the rectangle spanned by the first and last touch points.
 */
class RectangleShape : AbstractShape() {
    private var start = Offset.Zero
    private var end = Offset.Zero

    override fun draw(drawScope: DrawScope) {
        val bounds = Rect(
            Offset(minOf(start.x, end.x), minOf(start.y, end.y)),
            Offset(maxOf(start.x, end.x), maxOf(start.y, end.y))
        )
        drawScope.drawRect(
            color = mColor,
            topLeft = bounds.topLeft,
            size = bounds.size,
            alpha = mAlpha,
            style = Stroke(width = mWidth)
        )
    }

    override fun initShape(startX: Float, startY: Float) {
        start = Offset(startX, startY)
        end = start
    }

    override fun moveShape(endX: Float, endY: Float) {
        end = Offset(endX, endY)
    }

    override fun shouldDraw(): Boolean = start.x != end.x && start.y != end.y
}
