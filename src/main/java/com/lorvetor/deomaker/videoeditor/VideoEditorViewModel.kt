/*
 * Keeps the video editor's screen state in snapshot state inside a ViewModel, so it outlives
 * recomposition and is shared by every composable reading this instance.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

class VideoEditorViewModel : ViewModel() {
    var controlsVisible by mutableStateOf(true)
    var currentEditingEffect by mutableStateOf<OnVideoUserEffect?>(null)
    var filterDurationEditorEnabled by mutableStateOf(false)
    var filterDurationCallback by mutableStateOf<((LongRange) -> Unit)?>(null)

    /**
     * The mutable state stays private and only a read-only State is exposed, so the list can
     * change only through setFilterDialogArgs.
     */
    private val filterDialogArgsState = mutableStateOf(persistentListOf<EffectDialogSetting>())
    val filterDialogArgs: State<PersistentList<EffectDialogSetting>> = filterDialogArgsState

    /**
     * Replaces the whole list. With the default structural equality policy, setting a list equal
     * to the current one does not notify readers.
     */
    fun setFilterDialogArgs(args: PersistentList<EffectDialogSetting>) {
        filterDialogArgsState.value = args
    }
}
