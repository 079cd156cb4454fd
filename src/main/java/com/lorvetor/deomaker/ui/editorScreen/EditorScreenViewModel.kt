/*
 * Holds the editor's bitmap history as two immutable stacks inside a StateFlow. Undo moves the top
 * bitmap onto the redo stack and redo moves it back, each replacing the whole state in one
 * assignment. The stacks start empty, so updateInitialState must run before currentBitmap is read.
 */
package com.lorvetor.deomaker.ui.editorScreen

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EditorScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(EditorScreenState(emptyList(), emptyList()))
    val state: StateFlow<EditorScreenState> = _state.asStateFlow()

    /**
     * last() throws NoSuchElementException when the stack is empty.
     */
    val currentBitmap: Bitmap
        get() = _state.value.bitmapStack.last()

    fun updateInitialState(initialState: EditorScreenState) {
        _state.value = initialState
    }

    // The first bitmap is the picked image, which cannot be undone.
    fun undoEnabled(): Boolean = _state.value.bitmapStack.size > 1

    fun redoEnabled(): Boolean = _state.value.bitmapRedoStack.isNotEmpty()

    fun onUndo() {
        if (!undoEnabled()) return
        val state = _state.value
        // For example, a stack of [A, B, C] with an empty redo stack becomes [A, B] with redo [C].
        _state.value = EditorScreenState(
            bitmapStack = state.bitmapStack.dropLast(1),
            bitmapRedoStack = state.bitmapRedoStack + state.bitmapStack.last()
        )
    }

    fun onRedo() {
        if (!redoEnabled()) return
        val state = _state.value
        // Redo takes the bitmap most recently undone: [A, B] with redo [C, D] becomes [A, B, D]
        // with redo [C].
        _state.value = EditorScreenState(
            bitmapStack = state.bitmapStack + state.bitmapRedoStack.last(),
            bitmapRedoStack = state.bitmapRedoStack.dropLast(1)
        )
    }
}
