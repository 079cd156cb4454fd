/*
 * Handles a tap on a font entry: it passes false to setFontPickerShowMenu, stores the file's path,
 * then reports the font with the path read back.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import java.io.File

class FontPickerItemClick(
    private val file: File,
    private val onFontChosen: (Font?, String?) -> Unit,
    private val font: Font,
    private val showMenu: MutableState<Boolean>,
    private val fontPath: MutableState<String>
) {
    operator fun invoke() {
        setFontPickerShowMenu(showMenu, false)
        setFontPickerPath(fontPath, file.path)
        onFontChosen(font, getFontPickerPath(fontPath))
    }
}
