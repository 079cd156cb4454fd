/*
 * Resets the font choice: passes false to setFontPickerShowMenu and null to setFontPickerPath,
 * then reports null for both font and path to the callback.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font

class FontPickerResetItemAction(
    private val onFontChosen: (Font?, String?) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val fontPath: MutableState<String>
) {
    operator fun invoke() {
        setFontPickerShowMenu(showMenu, false)
        setFontPickerPath(fontPath, null)
        onFontChosen(null, null)
    }
}
