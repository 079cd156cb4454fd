package com.lorvetor.deomaker.ui.editorScreen

import android.graphics.Bitmap

/**
 * The top of bitmapStack is the bitmap shown; undone bitmaps wait on bitmapRedoStack.
 */
data class EditorScreenState(
    val bitmapStack: List<Bitmap>,
    val bitmapRedoStack: List<Bitmap>
)
