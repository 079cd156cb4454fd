/*
 * Holds the editor's edits in Compose snapshot state, so composables that read the effects, the
 * trims or the cancel flag recompose when these change.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Keeps the edits made in the editor, in the order they were added, for the export.
 */
class TransformManager {
    val videoEffects = mutableStateListOf<UserEffect>()
    val mediaTrims = mutableStateListOf<Pair<Long, Long>>()
    /**
     * Writable only through cancelExport, and this class never sets it back to false, so a
     * cancelled manager stays cancelled.
     */
    var exportCancelled by mutableStateOf(false)
        private set

    fun addVideoEffect(effect: UserEffect) {
        videoEffects.add(effect)
    }

    fun addMediaTrim(trim: Pair<Long, Long>) {
        mediaTrims.add(trim)
    }

    fun cancelExport() {
        exportCancelled = true
    }
}
