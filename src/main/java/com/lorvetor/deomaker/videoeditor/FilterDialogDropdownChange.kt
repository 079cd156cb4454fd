/*
 * Handles a dropdown pick for one filter setting. It stores the choice on that setting first, and
 * only then reads argsState.value and passes the whole list to the view model.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.State
import kotlinx.collections.immutable.PersistentList

internal class FilterDialogDropdownChange(
    private val arg: EffectDialogSetting,
    private val viewModel: VideoEditorViewModel,
    private val argsState: State<PersistentList<EffectDialogSetting>>
) : (String) -> Unit {
    override fun invoke(selection: String) {
        arg.setSelection(selection)
        viewModel.setFilterDialogArgs(argsState.value)
    }
}
