/*
 * Each case names one toolbar-extension pick and carries the complete new value rather than a
 * change to it, so the handler can assign it straight to the selected boxes.
 */
package com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions.TextStyleAttr

/**
 * Changes made in the toolbar extension; each applies to the selected text boxes.
 */
sealed class TextModeToolbarExtensionEvent {

    data class UpdateTextStyleAttr(val textStyleAttr: TextStyleAttr) : TextModeToolbarExtensionEvent()

    data class UpdateFontFamily(val fontFamily: FontFamily) : TextModeToolbarExtensionEvent()

    data class UpdateColor(val color: Color) : TextModeToolbarExtensionEvent()
}
