/*
 * Renders one dropdown menu item per option string, each labelled by DropdownSettingItemLabel and
 * wired to dropdownSettingItemClick with that option and the shared expanded and selected-text
 * states.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DropdownSettingMenuContent(
    private val dropOptions: List<String>,
    private val expanded: MutableState<Boolean>,
    private val selectedOptionText: MutableState<String>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        for (selectionOption in dropOptions) {
            // Keyed on both states and the option, so each click lambda survives recomposition and
            // is rebuilt only when one of them changes.
            val onClick = remember(expanded, selectedOptionText, selectionOption) {
                { dropdownSettingItemClick(selectionOption, expanded, selectedOptionText) }
            }
            DropdownMenuItem(
                text = { DropdownSettingItemLabel(selectionOption) },
                onClick = onClick,
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
    }
}
