/*
 * Keeps only where a drag began and where it is now; every move overwrites end. Subclasses draw
 * from start, end or the bounds derived from them.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * A shape set by its first and last touch points alone.
 */
abstract class TwoPointShape : AbstractShape() {
    protected var start = Offset.Zero
    protected var end = Offset.Zero

    // The rectangle spanned by the two points, whichever way the drag went
    protected val bounds: Rect
        get() = Rect(
            Offset(minOf(start.x, end.x), minOf(start.y, end.y)),
            Offset(maxOf(start.x, end.x), maxOf(start.y, end.y))
        )

    override fun initShape(startX: Float, startY: Float) {
        start = Offset(startX, startY)
        // end starts equal to start, so before any move the shape has zero size and its shouldDraw
        // check can reject it.
        end = start
    }

    override fun moveShape(endX: Float, endY: Float) {
        // Only the latest point is kept; the earlier points of the drag are dropped.
        end = Offset(endX, endY)
    }
}
