/*
 * Keeps the effect previews and the chosen effect in a StateFlow. Previews arrive in batches
 * through addToEffectList, and a tap picks one through selectEffect. Both methods also set
 * filteredBitmap to the full-size bitmap of the chosen item, so the shown image and the index
 * change together.
 */
package com.lorvetor.deomaker.ui.effectsMode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EffectsModeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(EffectsModeState())
    val state: StateFlow<EffectsModeState> = _state.asStateFlow()

    // Set by Done before the capture, so only a requested capture leaves the screen.
    var shouldGoToNextScreen = false

    /**
     * Appends a batch of previews, copied since the sender reuses its list. The first batch also
     * selects the list's first item, the original.
     */
    fun addToEffectList(effectsList: List<EffectItem>, isFirstBatch: Boolean) {
        // update recomputes and retries if another thread changed the state at the same moment, so
        // batches are never lost.
        _state.update {
            // addAll on a persistent list returns a new list and leaves the state's old list
            // unchanged.
            val list = it.effectsList.addAll(effectsList)
            if (isFirstBatch) {
                // An empty first batch leaves filteredBitmap null.
                it.copy(effectsList = list, selectedEffectIndex = 0, filteredBitmap = list.firstOrNull()?.bitmap)
            } else {
                it.copy(effectsList = list)
            }
        }
    }

    fun selectEffect(index: Int) {
        _state.update {
            // The index must be within effectsList, because the list lookup throws otherwise.
            it.copy(selectedEffectIndex = index, filteredBitmap = it.effectsList[index].bitmap)
        }
    }
}
