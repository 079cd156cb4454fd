package com.lorvetor.deomaker.ui.effectsMode.effectsPreview

import android.graphics.Bitmap

/**
 * One effect: the full-size filtered bitmap, its small preview and the name shown under it.
 */
data class EffectItem(
    val bitmap: Bitmap,
    val bitmapScaled: Bitmap,
    val name: String,
)
