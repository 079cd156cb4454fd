package com.lorvetor.deomaker.ui.drawMode.stateHandling

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.AbstractShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.models.PathDetails
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem

/**
 * currentShape is the shape being drawn; touchPosition changes with every move, so each move
 * gives a new state even though the shape itself is changed in place.
 */
data class DrawModeState(
    val selectedTool: BottomToolbarItem = BottomToolbarItem.NONE,
    val selectedColor: Color = Color.White,
    val showBottomToolbarExtension: Boolean = false,
    val showColorPicker: Boolean = false,
    val pathDetailStack: List<PathDetails> = emptyList(),
    val redoStack: List<PathDetails> = emptyList(),
    val currentShape: AbstractShape? = null,
    val touchPosition: Offset = Offset.Unspecified
)
