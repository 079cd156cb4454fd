/*
 * Drives text mode. It keeps a StateFlow of box states and toolbar selection, a separate flag for
 * the text editor, and handlers for editor, toolbar, box and settings-panel events. Adding,
 * removing or replacing boxes copies the list into a new state. Selection, transformation, border
 * and style changes instead mutate the box states already in the list, without emitting a new
 * TextModeState. handleStateBeforeCaptureScreenshot clears the selection and closes the panel,
 * then sets the flag that lets the screen move on.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.TextModeToolbarExtensionEvent
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxEvents
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState
import com.lorvetor.deomaker.utils.ImmutableList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TextModeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(TextModeState())
    val state: StateFlow<TextModeState> = _state.asStateFlow()

    private val _showTextEditor = MutableStateFlow(false)
    val showTextEditor: StateFlow<Boolean> = _showTextEditor.asStateFlow()

    /**
     * A fixed list that never changes: format, font family, then colour.
     */
    val bottomToolbarItems: StateFlow<ImmutableList<BottomToolbarItem>> = MutableStateFlow(
        ImmutableList(
            listOf(
                BottomToolbarItem.TextFormat,
                BottomToolbarItem.TextFontFamily,
                BottomToolbarItem.ColorItem
            )
        )
    )

    // Set by Done before the capture, so only a requested capture leaves the screen.
    var shouldGoToNextScreen = false

    fun onEvent(event: TextModeEvent) {
        when (event) {
            is TextModeEvent.ShowTextEditor -> _showTextEditor.value = true

            is TextModeEvent.HideTextEditor -> _showTextEditor.value = false

            is TextModeEvent.AddTransformableTextBox -> {
                // The editor closes even for blank text, so confirming empty text just dismisses
                // it.
                _showTextEditor.value = false
                if (event.textBoxState.text.isNotBlank()) {
                    _state.update { it.copy(transformableViewStateList = it.transformableViewStateList + event.textBoxState) }
                    // The new box becomes the only selected one, and every other box is
                    // deselected.
                    updateViewSelection(event.textBoxState.id)
                }
            }

            is TextModeEvent.UpdateTransformableViewsList ->
                _state.update { it.copy(transformableViewStateList = event.list.toList()) }

            is TextModeEvent.UpdateToolbarExtensionVisibility ->
                _state.update { it.copy(showBottomToolbarExtension = event.isVisible) }
        }
    }

    /**
     * A click on the shown tool closes its extension; any other tool opens its own.
     */
    fun onBottomToolbarEvent(event: BottomToolbarEvent) {
        // Width, opacity and shape events are ignored in text mode.
        if (event !is BottomToolbarEvent.OnItemClicked) return
        _state.update {
            // The three text items are singletons, so this compares the same object. For example,
            // with the panel open for TextFormat, a tap on TextFormat closes it, while a tap on
            // ColorItem switches to it and keeps it open.
            if (it.showBottomToolbarExtension && it.selectedTool == event.toolbarItem) {
                it.copy(showBottomToolbarExtension = false)
            } else {
                it.copy(selectedTool = event.toolbarItem, showBottomToolbarExtension = true)
            }
        }
    }

    fun onTransformableBoxEvent(event: TransformableBoxEvents) {
        when (event) {
            is TransformableBoxEvents.OnTapped -> updateViewSelection(event.id)

            is TransformableBoxEvents.OnCloseClicked -> _state.update { state ->
                state.copy(transformableViewStateList = state.transformableViewStateList.filter { it.id != event.id })
            }

            is TransformableBoxEvents.UpdateBoxBorder -> findView(event.id)?.innerBoxSize = event.innerBoxSize

            is TransformableBoxEvents.UpdateTransformation -> findView(event.id)?.apply {
                // Offsets and rotations add up, while zoom multiplies: scale 1 after zooms of 1.5
                // and then 2 becomes 3.
                positionOffset += event.offset
                scale *= event.zoom
                rotation += event.rotation
            }
        }
    }

    fun onTextModeToolbarExtensionEvent(event: TextModeToolbarExtensionEvent) {
        // The change goes to every selected box that is a text box; other box types are skipped.
        // updateViewSelection selects at most one box.
        state.value.transformableViewStateList
            .filter { it.isSelected() }
            .filterIsInstance<TransformableTextBoxState>()
            .forEach {
                when (event) {
                    is TextModeToolbarExtensionEvent.UpdateTextStyleAttr -> it.textStyleAttr = event.textStyleAttr
                    is TextModeToolbarExtensionEvent.UpdateFontFamily -> it.textFontFamily = event.fontFamily
                    is TextModeToolbarExtensionEvent.UpdateColor -> it.textColor = event.color
                }
            }
    }

    /**
     * Selects the view with this id alone; null selects none.
     */
    fun updateViewSelection(id: String?) {
        // Every box is reassigned, so an id that isn't in the list deselects them all, just as
        // null does.
        state.value.transformableViewStateList.forEach { it.selected = it.id == id }
    }

    fun handleStateBeforeCaptureScreenshot() {
        // Runs in this order: deselect, close the panel, then allow navigation.
        updateViewSelection(null)
        _state.update { it.copy(showBottomToolbarExtension = false) }
        shouldGoToNextScreen = true
    }

    /**
     * An unknown id returns null, and the ?. in the callers then makes the event do nothing.
     */
    private fun findView(id: String) = state.value.transformableViewStateList.firstOrNull { it.id == id }
}
