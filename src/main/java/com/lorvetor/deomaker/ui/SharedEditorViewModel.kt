package com.lorvetor.deomaker.ui

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lorvetor.deomaker.ui.editorScreen.EditorScreenState
import javax.inject.Inject

/**
 * Holds the bitmap undo and redo stacks of one quick-edit flow, shared by the editor and the mode
 * screens. The top of bitmapStack is the bitmap being edited.
 */
class SharedEditorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var bitmapStack: List<Bitmap> = emptyList()
        private set
    var bitmapRedoStack: List<Bitmap> = emptyList()
        private set

    var useTransition = true

    val currentBitmap: Bitmap
        get() = bitmapStack.last()

    fun addBitmapToStack(bitmap: Bitmap, shouldResetRedoStack: Boolean = true) {
        bitmapStack = bitmapStack + bitmap
        if (shouldResetRedoStack) bitmapRedoStack = emptyList()
    }

    fun updateStacksFromEditorState(state: EditorScreenState) {
        bitmapStack = state.bitmapStack
        bitmapRedoStack = state.bitmapRedoStack
    }

    fun resetStacks() {
        bitmapStack = emptyList()
        bitmapRedoStack = emptyList()
    }
}
