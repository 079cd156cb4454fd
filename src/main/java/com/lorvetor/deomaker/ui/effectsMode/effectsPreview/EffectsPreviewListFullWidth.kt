/*
 * Renders the effect picker as one horizontally scrolling row at the toolbar's height. Each item
 * is a square preview with its name underneath. The row only reports clicks with the item's
 * position; selection changes when the caller passes back a new selectedEffectIndex.
 */
package com.lorvetor.deomaker.ui.effectsMode.effectsPreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.ui.theme.purple80
import com.lorvetor.deomaker.utils.defaultTextColor
import kotlinx.collections.immutable.ImmutableList

/**
 * A scrolling row of effect previews, each with its name; the selected one has a border.
 */
@Composable
fun EffectsPreviewListFullWidth(
    modifier: Modifier = Modifier,
    bottomToolbarHeight: Dp,
    effectsList: ImmutableList<EffectItem>,
    selectedEffectIndex: Int,
    onEffectItemClicked: (Int, EffectItem) -> Unit,
) {
    // The scroll position is remembered across recompositions. All items are composed at once, not
    // lazily.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(bottomToolbarHeight)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index passed out is the item's position in effectsList, the same index that
        // selectEffect expects.
        effectsList.forEachIndexed { index, item ->
            val isSelected = index == selectedEffectIndex
            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .selectable(selected = isSelected, onClick = { onEffectItemClicked(index, item) }),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // contentDescription is null because the name is shown as text just below.
                Image(
                    bitmap = item.bitmapScaled.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(bottomToolbarHeight - 36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .border(
                            width = 2.dp,
                            color = if (isSelected) purple80 else Color.Transparent,
                            shape = RoundedCornerShape(4.dp),
                        ),
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = if (isSelected) purple80 else defaultTextColor()
                    ),
                )
            }
        }
    }
}
