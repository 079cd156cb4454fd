/*
 * Wraps a Bitmap in a data class, so equality and hashing use the wrapped bitmap.
 */
package com.lorvetor.deomaker.utils.other.bitmap

import android.graphics.Bitmap

data class ImmutableBitmap(
    val bitmap: Bitmap
)
