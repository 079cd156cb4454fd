/*
 * Draws the straight segment between the two points kept by TwoPointShape, with round caps at both
 * ends, using the shape's colour, width and alpha.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A straight line from the first touch point to the last.
 */
class LineShape : TwoPointShape() {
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

    /**
     * A tap alone leaves end equal to start, so nothing is drawn. Any movement counts, even a
     * purely horizontal or vertical one.
     */
    override fun shouldDraw(): Boolean = start != end
}
