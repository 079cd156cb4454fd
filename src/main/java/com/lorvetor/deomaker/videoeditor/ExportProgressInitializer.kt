/*
 * Creates a new mutable float state starting at 0f on every call, so each caller gets an
 * independent progress value.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal object ExportProgressInitializer : () -> MutableFloatState {
    override fun invoke(): MutableFloatState {
        return mutableFloatStateOf(0f)
    }
}
