/*
 * Draws one font choice as a lazy-list dropdown menu item, labelled by FontPickerItemLabel and
 * handled on tap by FontPickerItemClick with the shared menu and path states.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import java.io.File

class FontPickerItem(
    private val file: File,
    private val font: Font,
    private val onFontChosen: (Font?, String?) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val fontPath: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val fontPickerItemLabel = FontPickerItemLabel(file, font)

        DropdownMenuItem(
            text = { fontPickerItemLabel() },
            onClick = FontPickerItemClick(
                file,
                onFontChosen,
                font,
                showMenu,
                fontPath
            )::invoke
        )
    }
}
