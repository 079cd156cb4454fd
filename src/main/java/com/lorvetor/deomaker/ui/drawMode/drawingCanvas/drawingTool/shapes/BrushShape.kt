/*
 * Turns a touch drag into one Path. initShape starts a subpath at the touch point, each moveShape
 * adds a straight segment to the new point, and draw strokes the whole path with round caps and
 * joins in the shape's colour, alpha and width. A tap with no move leaves shouldDraw false.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * A free-hand stroke through every point it was moved to.
 */
open class BrushShape : AbstractShape() {
    private val path = Path()
    private var hasMoved = false

    /**
     * This is open so a subclass can change how the stroke combines with the pixels below; SrcOver
     * paints on top of them.
     */
    protected open val blendMode: BlendMode = BlendMode.SrcOver

    override fun draw(drawScope: DrawScope) {
        drawScope.drawPath(
            path = path,
            color = mColor,
            alpha = mAlpha,
            style = Stroke(width = mWidth, cap = StrokeCap.Round, join = StrokeJoin.Round),
            blendMode = blendMode
        )
    }

    override fun initShape(startX: Float, startY: Float) {
        path.moveTo(startX, startY)
    }

    override fun moveShape(endX: Float, endY: Float) {
        path.lineTo(endX, endY)
        hasMoved = true
    }

    override fun shouldDraw(): Boolean = hasMoved
}
