/*
 * Handles each edit of a text-field filter setting by running the input through the supplied
 * textfield function.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.runtime.State
import kotlinx.collections.immutable.PersistentList

internal class FilterDialogTextfieldChange(
    private val textfield: (String) -> String,
    private val arg: EffectDialogSetting,
    private val viewModel: VideoEditorViewModel,
    private val argsState: State<PersistentList<EffectDialogSetting>>,
) : (String) -> String {
    override fun invoke(input: String): String {
        val value = textfield(input)
        // A non-empty result stores "" as the selection, and an empty result stores the raw input.
        // For example, if textfield returns "x", the selection becomes "". In both cases the list
        // is republished and the function's result is returned.
        if (value.isNotEmpty()) {
            arg.setSelection("")
        } else {
            arg.setSelection(input)
        }
        viewModel.setFilterDialogArgs(argsState.value)
        return value
    }
}
