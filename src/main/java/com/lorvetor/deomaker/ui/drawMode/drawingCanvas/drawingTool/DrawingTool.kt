/*
 * Closed set of canvas tools: a brush, an eraser, or a shape tool carrying its ShapeType.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType

sealed class DrawingTool {

    object Brush : DrawingTool()

    object Eraser : DrawingTool()

    class Shape(val shapeType: ShapeType) : DrawingTool()

}
