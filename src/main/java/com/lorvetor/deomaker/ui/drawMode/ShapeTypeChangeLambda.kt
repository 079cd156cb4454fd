/*
 * Gives the view model a callback that forwards each chosen shape type to the bottom toolbar as an
 * UpdateShapeType event.
 */
package com.lorvetor.deomaker.ui.drawMode

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent

internal val DrawModeViewModel.shapeTypeChangeLambda : (ShapeType) -> Unit
    get() = { shapeType ->
        this.onBottomToolbarEvent(BottomToolbarEvent.UpdateShapeType(shapeType))

    }
