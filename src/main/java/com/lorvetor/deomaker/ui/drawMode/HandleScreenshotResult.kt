/*
 * Hides the toolbar, yields once, then passes the captured bitmap to onDoneClicked as it was
 * received.
 */
package com.lorvetor.deomaker.ui.drawMode

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun handleScreenshotResult(
    onDoneClicked: (Bitmap) -> Unit,
    bitmap: Bitmap,
    toolbarVisible: MutableState<Boolean>
) {
    toolbarVisible.value = false
    // Yield once before handing over the bitmap
    delay(0L)
    onDoneClicked(bitmap)
}
