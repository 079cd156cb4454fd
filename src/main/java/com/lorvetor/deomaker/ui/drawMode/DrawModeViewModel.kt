package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.DrawingTool
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.AbstractShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.BrushShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.EraserShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.LineShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.OvalShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.RectangleShape
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.models.PathDetails
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.utils.drawMode.DrawingConstants
import com.lorvetor.deomaker.utils.drawMode.getOpacityOrNull
import com.lorvetor.deomaker.utils.drawMode.getWidthOrNull
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DrawModeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(DrawModeState())
    val state: StateFlow<DrawModeState> = _state.asStateFlow()

    // Compose state, as the screen reads it while composing to size the screenshot box
    var shouldGoToNextScreen by mutableStateOf(false)

    // The toolbar shows the picker icon until a color is picked, then that color's swatch
    var showColorPickerIconInToolbar by mutableStateOf(true)
        private set

    fun onEvent(event: DrawModeEvent) {
        when (event) {
            DrawModeEvent.OnUndo -> _state.update {
                if (it.pathDetailStack.isEmpty()) it
                else it.copy(
                    pathDetailStack = it.pathDetailStack.dropLast(1),
                    redoStack = it.redoStack + it.pathDetailStack.last()
                )
            }

            DrawModeEvent.OnRedo -> _state.update {
                if (it.redoStack.isEmpty()) it
                else it.copy(
                    pathDetailStack = it.pathDetailStack + it.redoStack.last(),
                    redoStack = it.redoStack.dropLast(1)
                )
            }

            is DrawModeEvent.UpdateToolbarExtensionVisibility -> _state.update {
                it.copy(showBottomToolbarExtension = event.isVisible)
            }

            is DrawModeEvent.ToggleColorPicker -> {
                if (event.color != null) showColorPickerIconInToolbar = false
                _state.update {
                    it.copy(
                        showColorPicker = event.isVisible ?: !it.showColorPicker,
                        selectedColor = event.color ?: it.selectedColor
                    )
                }
            }

            is DrawModeEvent.OnDragStart -> {
                val tool = _state.value.selectedTool
                val shape = tool.toDrawingTool()?.createShape() ?: return
                shape.updatePaintValues(
                    color = _state.value.selectedColor,
                    width = getWidthOrNull(tool),
                    alpha = getOpacityOrNull(tool)?.div(DrawingConstants.DEFAULT_STROKE_OPACITY)
                )
                shape.initShape(event.offset.x, event.offset.y)
                _state.update { it.copy(currentShape = shape, touchPosition = event.offset) }
            }

            is DrawModeEvent.OnDrag -> {
                _state.value.currentShape?.moveShape(event.offset.x, event.offset.y)
                _state.update { it.copy(touchPosition = event.offset) }
            }

            DrawModeEvent.OnDragEnd -> _state.update {
                val shape = it.currentShape
                if (shape != null && shape.shouldDraw()) {
                    it.copy(
                        pathDetailStack = it.pathDetailStack + PathDetails(shape),
                        redoStack = emptyList(),
                        currentShape = null
                    )
                } else {
                    it.copy(currentShape = null)
                }
            }
        }
    }

    fun onBottomToolbarEvent(event: BottomToolbarEvent) {
        when (event) {
            is BottomToolbarEvent.OnItemClicked -> when {
                event.toolbarItem == BottomToolbarItem.ColorItem ->
                    onEvent(DrawModeEvent.ToggleColorPicker(null, true))

                // A second click on the selected tool opens or closes its extension
                event.toolbarItem::class == _state.value.selectedTool::class -> _state.update {
                    it.copy(showBottomToolbarExtension = !it.showBottomToolbarExtension)
                }

                else -> _state.update {
                    it.copy(selectedTool = event.toolbarItem, showBottomToolbarExtension = false)
                }
            }

            is BottomToolbarEvent.UpdateWidth -> updateSelectedTool {
                when (it) {
                    is BottomToolbarItem.EraserTool -> it.copy(strokeWidth = event.width)
                    is BottomToolbarItem.BrushTool -> it.copy(strokeWidth = event.width)
                    is BottomToolbarItem.LineTool -> it.copy(strokeWidth = event.width)
                    else -> it
                }
            }

            is BottomToolbarEvent.UpdateOpacity -> updateSelectedTool {
                when (it) {
                    is BottomToolbarItem.BrushTool -> it.copy(strokeOpacity = event.opacity)
                    is BottomToolbarItem.LineTool -> it.copy(strokeOpacity = event.opacity)
                    else -> it
                }
            }

            is BottomToolbarEvent.UpdateShapeType -> updateSelectedTool {
                if (it is BottomToolbarItem.LineTool) it.copy(shapeType = event.shapeType) else it
            }
        }
    }

    /**
     * Closes what lies over the drawing and marks the coming screenshot as the result to hand on.
     */
    fun handleStateBeforeCaptureScreenshot() {
        shouldGoToNextScreen = true
        _state.update {
            it.copy(showBottomToolbarExtension = false, showColorPicker = false, currentShape = null)
        }
    }

    private fun updateSelectedTool(transform: (BottomToolbarItem) -> BottomToolbarItem) {
        _state.update { it.copy(selectedTool = transform(it.selectedTool)) }
    }

    private fun BottomToolbarItem.toDrawingTool(): DrawingTool? = when (this) {
        is BottomToolbarItem.BrushTool -> DrawingTool.Brush
        is BottomToolbarItem.EraserTool -> DrawingTool.Eraser
        is BottomToolbarItem.LineTool -> DrawingTool.Shape(shapeType)
        else -> null
    }

    private fun DrawingTool.createShape(): AbstractShape = when (this) {
        DrawingTool.Brush -> BrushShape()
        DrawingTool.Eraser -> EraserShape()
        is DrawingTool.Shape -> when (shapeType) {
            ShapeType.LINE -> LineShape()
            ShapeType.OVAL -> OvalShape()
            ShapeType.RECTANGLE -> RectangleShape()
        }
    }
}
