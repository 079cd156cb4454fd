/*
 * Contract for canvas shapes: a start point through initShape, an end point through moveShape,
 * rendering into a DrawScope, and a shouldDraw check.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.drawscope.DrawScope

interface BaseShape {
    fun draw(drawScope: DrawScope)
    fun initShape(startX: Float, startY: Float)
    fun moveShape(endX: Float, endY: Float)
    fun shouldDraw(): Boolean

}
