/*
 * Events that a bottom toolbar and its settings panel send to a screen: an item click, or a new
 * width, opacity or shape type from the panel's controls.
 */
package com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType

sealed class BottomToolbarEvent {

    data class OnItemClicked(val toolbarItem: BottomToolbarItem) : BottomToolbarEvent()

    data class UpdateWidth(val width: Float) : BottomToolbarEvent()

    data class UpdateOpacity(val opacity: Float) : BottomToolbarEvent()

    data class UpdateShapeType(val shapeType: ShapeType) : BottomToolbarEvent()
}
