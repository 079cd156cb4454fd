/*
 * Renders one dropdown-type filter setting as a lazy list item. The label comes from the setting's
 * string resource, and the options are the given strings. Each selection goes to a
 * FilterDialogDropdownChange, which records the pick on the setting and republishes the current
 * settings list to the view model.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList

import com.lorvetor.deomaker.misc.DropdownSetting

internal class FilterDialogDropdownItem(
    private val arg: EffectDialogSetting,
    private val dropdown: List<String>,
    private val viewModel: VideoEditorViewModel,
    private val argsState: State<PersistentList<EffectDialogSetting>>
) {
    @Composable
    fun LazyItemScope.Content() {
        DropdownSetting(
            name = stringResource(arg.stringResId),
            options = dropdown.toImmutableList(),
            onSelectionChanged = FilterDialogDropdownChange(arg, viewModel, argsState)
        )
    }
}
