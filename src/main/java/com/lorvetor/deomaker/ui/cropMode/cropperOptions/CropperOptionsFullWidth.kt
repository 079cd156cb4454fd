package com.lorvetor.deomaker.ui.cropMode.cropperOptions

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.ui.theme.purple80
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.ImmutableList
import com.lorvetor.deomaker.utils.defaultTextColor

/**
 * The cropper's bottom bar: one title per option, the selected one highlighted.
 */
@Composable
fun CropperOptionsFullWidth(
    modifier: Modifier = Modifier,
    height: Dp,
    cropperOptions: ImmutableList<CropperOption>,
    selectedIndex: Int,
    onItemClicked: (Int, CropperOption) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(toolBarBackgroundColor)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        cropperOptions.items.forEachIndexed { index, option ->
            val isSelected = index == selectedIndex
            Text(
                text = option.title,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(if (isSelected) Color.DarkGray else Color.Transparent)
                    .selectable(selected = isSelected, onClick = { onItemClicked(index, option) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (isSelected) purple80 else defaultTextColor(),
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                ),
            )
        }
    }
}
