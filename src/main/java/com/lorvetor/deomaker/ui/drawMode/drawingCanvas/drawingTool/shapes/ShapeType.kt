/*
 * Lists the three shape kinds a DrawingTool.Shape can carry.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

enum class ShapeType {
    LINE,
    OVAL,
    RECTANGLE
}
