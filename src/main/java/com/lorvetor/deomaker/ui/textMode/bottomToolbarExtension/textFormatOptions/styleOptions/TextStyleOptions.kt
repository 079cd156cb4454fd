/*
 * Draws a toolbar row of four toggle buttons for bold, italic, underline and strike-through. It
 * keeps no state of its own: the current TextStyleAttr comes in, and each click hands a changed
 * copy to onItemClicked. The caller must store that copy and pass it back, or the buttons keep
 * their old selected look. Underline and strike-through both write the single textDecoration
 * field, so choosing one replaces the other.
 */
package com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatBold
import androidx.compose.material.icons.filled.FormatItalic
import androidx.compose.material.icons.filled.FormatStrikethrough
import androidx.compose.material.icons.filled.FormatUnderlined
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.ui.common.toolbar.SelectableToolbarItem
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor

@Composable
fun TextStyleOptions(
    modifier: Modifier = Modifier,
    backgroundColor: Color = toolBarBackgroundColor,
    textStyleAttr: TextStyleAttr,
    showDividers : Boolean = false ,
    onItemClicked: (TextStyleAttr) -> Unit,
) {
    // Background is applied before padding, so the colour also fills the 8dp horizontal and 4dp
    // vertical padding.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(8.dp,4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The copy flips only isBold and keeps every other field, e.g. bold=false, italic=true
        // becomes bold=true, italic=true.
        SelectableToolbarItem(
            icon = Icons.Default.FormatBold,
            isSelected = textStyleAttr.isBold,
            onItemClicked = { onItemClicked(textStyleAttr.copy(isBold = !textStyleAttr.isBold))}
        )

        // Dividers are optional; when shown, they are 24dp tall and appear only between items.
        if (showDividers) VerticalDivider(Modifier.height(24.dp))

        SelectableToolbarItem(
            icon = Icons.Default.FormatItalic,
            isSelected = textStyleAttr.isItalic,
            onItemClicked = { onItemClicked(textStyleAttr.copy(isItalic = !textStyleAttr.isItalic))}
        )

        if (showDividers) VerticalDivider(Modifier.height(24.dp))

        // The click lambda captures this value, so the toggle decision matches the attr being
        // copied.
        val isUnderline = textStyleAttr.textDecoration == TextDecoration.Underline
        // Tapping while underlined sets None; otherwise it sets Underline, which also turns off an
        // active StrikeThrough.
        SelectableToolbarItem(
            icon = Icons.Default.FormatUnderlined,
            isSelected = isUnderline,
            onItemClicked = { onItemClicked(
                textStyleAttr.copy(
                    textDecoration = if (isUnderline) TextDecoration.None else TextDecoration.Underline)
                )    }
        )

        if (showDividers) VerticalDivider(Modifier.height(24.dp))

        val isStrikeThrough = textStyleAttr.textDecoration == TextDecoration.StrikeThrough
        // Mirrors the underline toggle, e.g. Underline becomes StrikeThrough. Only textDecoration
        // changes; the isStrikeThrough Boolean is neither read nor set.
        SelectableToolbarItem(
            icon = Icons.Default.FormatStrikethrough,
            isSelected = isStrikeThrough,
            onItemClicked = { onItemClicked(
                textStyleAttr.copy(
                    textDecoration = if (isStrikeThrough) TextDecoration.None else TextDecoration.StrikeThrough)
                )    }
        )
    }
}
