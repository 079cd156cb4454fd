/*
 * Renders one text-field filter setting as a lazy list item labelled from the setting's string
 * resource. Every edit goes to a FilterDialogTextfieldChange built from the same textfield
 * function, setting, view model and settings state. That handler updates the setting, republishes
 * the list, and hands the textfield function's result back to TextfieldSetting.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.PersistentList

import com.lorvetor.deomaker.misc.TextfieldSetting

internal class FilterDialogTextfieldItem(
    private val arg: EffectDialogSetting,
    private val textfield: (String) -> String,
    private val viewModel: VideoEditorViewModel,
    private val argsState: State<PersistentList<EffectDialogSetting>>,
) {
    @Composable
    fun LazyItemScope.Content() {
        TextfieldSetting(
            name = stringResource(arg.stringResId),
            onValueChanged = FilterDialogTextfieldChange(
                textfield = textfield,
                arg = arg,
                viewModel = viewModel,
                argsState = argsState
            )
        )
    }
}
