/*
 * Renders a font entry's label: the file name minus extension, at 25 sp, in a FontFamily made from
 * that entry's font so the name previews it.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import java.io.File

class FontPickerItemLabel(
    private val file: File,
    private val font: Font
) {

    @Composable
    operator fun invoke() {
        Text(
            text = file.nameWithoutExtension,
            fontSize = 25.sp,
            fontFamily = FontFamily(font)
        )
    }
}
