/*
 * Shows the option row for the chosen bottom-toolbar tool, filled from the selected text box, and
 * turns each pick into a TextModeToolbarExtensionEvent for the caller to apply. Nothing is changed
 * here. The box's values only decide what looks selected, so the caller must update the box for
 * the marked option to move. With no box selected, the style options show default attributes, no
 * font is marked and the colour list gets Color.Unspecified.
 */
package com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions.TextStyleAttr
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions.TextStyleOptions
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState
import com.lorvetor.deomaker.utils.textMode.TextModeUtils
import com.lorvetor.deomaker.utils.textMode.colorList.ColorListFullWidth

/**
 * The options of the selected tool, showing the values of the selected text box.
 */
@Composable
fun TextModeToolbarExtension(
    modifier: Modifier = Modifier,
    selectedTool: BottomToolbarItem,
    textBoxState: TransformableTextBoxState?,
    onTextModeToolbarExtensionEvent: (TextModeToolbarExtensionEvent) -> Unit
) {
    when (selectedTool) {
        // The options row hands back a whole TextStyleAttr, which is wrapped as is. The box's
        // current attributes are only the starting point shown.
        BottomToolbarItem.TextFormat -> TextStyleOptions(
            modifier = modifier,
            textStyleAttr = textBoxState?.textStyleAttr ?: TextStyleAttr(),
            showDividers = true,
            onItemClicked = {
                onTextModeToolbarExtensionEvent(TextModeToolbarExtensionEvent.UpdateTextStyleAttr(it))
            }
        )

        BottomToolbarItem.TextFontFamily -> Row(
            modifier = modifier
                .background(toolBarBackgroundColor)
                .horizontalScroll(rememberScrollState())
                .padding(8.dp, 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each label is the generic family's name drawn in that family, e.g. "monospace" set
            // in monospace. A family is marked when it equals the box's font.
            TextModeUtils.fontFamilyList.items.forEach { fontFamily ->
                val isSelected = textBoxState?.textFontFamily == fontFamily
                // The selected label is inverted, with onBackground behind it and
                // background-coloured text. Clip comes before selectable and background, so both
                // the press ripple and the fill keep the 4 dp rounded corners. The last padding is
                // space inside the fill.
                Text(
                    text = fontFamily.name,
                    fontFamily = fontFamily,
                    fontSize = 18.sp,
                    color = if (isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .selectable(selected = isSelected, onClick = {
                            onTextModeToolbarExtensionEvent(TextModeToolbarExtensionEvent.UpdateFontFamily(fontFamily))
                        })
                        .background(if (isSelected) MaterialTheme.colorScheme.onBackground else Color.Transparent)
                        .padding(8.dp, 6.dp)
                )
            }
        }

        // The swatch index passed to the click is ignored; only the colour is sent.
        BottomToolbarItem.ColorItem -> ColorListFullWidth(
            modifier = modifier,
            colorList = TextModeUtils.colorList,
            selectedColor = textBoxState?.textColor ?: Color.Unspecified,
            onItemClicked = { _, color ->
                onTextModeToolbarExtensionEvent(TextModeToolbarExtensionEvent.UpdateColor(color))
            }
        )
    }
}
