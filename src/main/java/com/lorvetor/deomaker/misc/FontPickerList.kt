/*
 * Adds one lazy-list item per file-to-font entry, in the map's iteration order, each drawn by a
 * FontPickerItem that shares the chosen-font callback and the menu and path states; an empty map
 * adds nothing.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import java.io.File

class FontPickerList(
    private val fonts: Map<File, Font>,
    private val onFontChosen: (Font?, String?) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val fontPath: MutableState<String>
) {
    operator fun LazyListScope.invoke() {

        for ((file, font) in fonts) {

            // No key is given, so items are tracked by position.
            item {
                with(
                    FontPickerItem(
                        file = file,
                        font = font,
                        onFontChosen = onFontChosen,
                        showMenu = showMenu,
                        fontPath = fontPath
                    )
                ) {
                    invoke()
                }
            }
        }
    }
}
