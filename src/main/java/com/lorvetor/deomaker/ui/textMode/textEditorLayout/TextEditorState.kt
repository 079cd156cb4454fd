package com.lorvetor.deomaker.ui.textMode.textEditorLayout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import java.util.UUID

/**
 * The text being written in the editor; textStateId becomes the id of the text box it adds.
 */
data class TextEditorState(
    val textStateId: String = UUID.randomUUID().toString(),
    val text: String = "",
    val selectedColor: Color = Color.White,
    val textFont: FontFamily = FontFamily.SansSerif,
    val textAlign: TextAlign = TextAlign.Center
)
