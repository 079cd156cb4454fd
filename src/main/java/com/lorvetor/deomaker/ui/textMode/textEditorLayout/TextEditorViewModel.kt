/*
 * Holds the text being written in one StateFlow. Every change goes through update with copy, so a
 * collector always sees a whole TextEditorState.
 */
package com.lorvetor.deomaker.ui.textMode.textEditorLayout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TextEditorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(TextEditorState())
    val state: StateFlow<TextEditorState> = _state.asStateFlow()

    /**
     * Takes the field's full new value on every keystroke, not a change.
     */
    fun updateText(text: String) = _state.update { it.copy(text = text) }

    fun updateColor(color: Color) = _state.update { it.copy(selectedColor = color) }

    // start, centre, end, and round again
    fun toggleTextAlign() = _state.update {
        // Any alignment outside the cycle, such as Justify, goes to Start.
        it.copy(
            textAlign = when (it.textAlign) {
                TextAlign.Start -> TextAlign.Center
                TextAlign.Center -> TextAlign.End
                else -> TextAlign.Start
            }
        )
    }

    /**
     * Starts a new text with a new id; the editor's view model outlives each opening of the editor.
     */
    fun reset() {
        // Assigning a fresh TextEditorState also draws a new random textStateId.
        _state.value = TextEditorState()
    }
}
