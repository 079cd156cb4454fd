package com.lorvetor.deomaker.misc

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

fun setFontPickerShowMenu(showMenu: MutableState<Boolean>, show: Boolean) {
    showMenu.value = show
}

/**
 * null clears the path, which stands for the default font.
 */
fun setFontPickerPath(fontPath: MutableState<String>, path: String?) {
    fontPath.value = path ?: ""
}

fun getFontPickerPath(fontPath: MutableState<String>): String = fontPath.value

fun dropdownSettingItemClick(
    selectionOption: String,
    expanded: MutableState<Boolean>,
    selectedOptionText: MutableState<String>
) {
    expanded.value = false
    selectedOptionText.value = selectionOption
}

@Composable
fun DropdownSettingItemLabel(selectionOption: String) {
    Text(text = selectionOption)
}

fun LongRange.toLongPair(): Pair<Long, Long> = first to last
