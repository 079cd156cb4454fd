package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A straight line from the first touch point to the last.
 */
class LineShape : AbstractShape() {
    private var start = Offset.Zero
    private var end = Offset.Zero

    override fun draw(drawScope: DrawScope) {
        drawScope.drawLine(
            color = mColor,
            start = start,
            end = end,
            strokeWidth = mWidth,
            cap = StrokeCap.Round,
            alpha = mAlpha
        )
    }

    override fun initShape(startX: Float, startY: Float) {
        start = Offset(startX, startY)
        end = start
    }

    override fun moveShape(endX: Float, endY: Float) {
        end = Offset(endX, endY)
    }

    override fun shouldDraw(): Boolean = start != end
}
