package com.lorvetor.deomaker.ui.effectsMode

import android.graphics.Bitmap
import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * filteredBitmap is null until an effect is shown; the screen then shows its input bitmap.
 */
data class EffectsModeState(
    val filteredBitmap: Bitmap? = null,
    val effectsList: PersistentList<EffectItem> = persistentListOf(),
    val selectedEffectIndex: Int = 0,
)
