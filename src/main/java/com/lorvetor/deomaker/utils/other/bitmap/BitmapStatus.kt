/*
 * Sealed set of states for loading a scaled bitmap, from idle through processing to success or
 * failure.
 */
package com.lorvetor.deomaker.utils.other.bitmap

import android.graphics.Bitmap

sealed class BitmapStatus{
    data class Success(val scaledBitmap: Bitmap): BitmapStatus()
    data class Failed(val exception: Exception? = null, val errorMsg: String? = null): BitmapStatus()
    object Processing: BitmapStatus()
    object None: BitmapStatus()
}
