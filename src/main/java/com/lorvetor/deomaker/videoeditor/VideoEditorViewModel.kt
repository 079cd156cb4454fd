package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The duration editor hands the chosen range to this callback: a trim click installs one that adds
 * the range as a media trim.
 */
internal typealias FilterDrawerDurationCallback = FilterDrawerMediaTrimChange

class VideoEditorViewModel : ViewModel() {
    var controlsVisible by mutableStateOf(true)
    var currentEditingEffect by mutableStateOf<OnVideoUserEffect?>(null)
    var filterDurationEditorEnabled by mutableStateOf(false)
    var filterDurationCallback by mutableStateOf<((LongRange) -> Unit)?>(null)

    private val filterDialogArgsState = mutableStateOf(persistentListOf<EffectDialogSetting>())
    val filterDialogArgs: State<PersistentList<EffectDialogSetting>> = filterDialogArgsState

    fun setFilterDialogArgs(args: PersistentList<EffectDialogSetting>) {
        filterDialogArgsState.value = args
    }
}
