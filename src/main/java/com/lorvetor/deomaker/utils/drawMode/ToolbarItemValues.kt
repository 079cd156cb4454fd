/*
 * Reads optional tool settings from a bottom-toolbar item according to its kind.
 */
package com.lorvetor.deomaker.utils.drawMode

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem

/**
 * Each returns null for a tool that has no such value, so the toolbar extension leaves it out.
 */
fun getWidthOrNull(toolbarItem: BottomToolbarItem): Float? = when (toolbarItem) {
    is BottomToolbarItem.EraserTool -> toolbarItem.strokeWidth
    is BottomToolbarItem.BrushTool -> toolbarItem.strokeWidth
    is BottomToolbarItem.LineTool -> toolbarItem.strokeWidth
    else -> null
}

/**
 * The eraser has a width but no opacity, so only brush and line give an opacity.
 */
fun getOpacityOrNull(toolbarItem: BottomToolbarItem): Float? = when (toolbarItem) {
    is BottomToolbarItem.BrushTool -> toolbarItem.strokeOpacity
    is BottomToolbarItem.LineTool -> toolbarItem.strokeOpacity
    else -> null
}

/**
 * Only the line tool has a shape type; any other item casts to null.
 */
fun getShapeTypeOrNull(toolbarItem: BottomToolbarItem): ShapeType? =
    (toolbarItem as? BottomToolbarItem.LineTool)?.shapeType
