/*
 * Draws a full-width, horizontally scrollable strip of colour swatches, marks those equal to the
 * current selection, and reports taps with the swatch's position in the list.
 */
package com.lorvetor.deomaker.utils.textMode.colorList

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.ImmutableList

/**
 * Selection is by colour equality, not by index, so duplicate colours in the list all show as
 * selected together.
 */
@Composable
fun ColorListFullWidth(
    modifier: Modifier = Modifier,
    backgroundColor: Color = toolBarBackgroundColor,
    colorList: ImmutableList<Color>,
    selectedColor: Color,
    onItemClicked: (Int, Color) -> Unit,
) {
    // Remembered so the scroll offset survives recomposition, for example when selectedColor
    // changes.
    val state = rememberScrollState()
    // Background comes before horizontalScroll, so it fills the fixed viewport rather than
    // scrolling with the swatches.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The index is captured here because SelectableColor's callback only passes a Color, which
        // lets callers tell equal colours apart.
        colorList.items.forEachIndexed { index, item ->
            SelectableColor(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                color = item,
                diameter = 32.dp,
                isSelected = selectedColor == item,
                borderWidth = 2.dp,
                borderColor = MaterialTheme.colorScheme.onBackground,
                shape = CircleShape,
                onItemClicked = {
                    onItemClicked(index, it)
                }
            )
        }
    }
}
