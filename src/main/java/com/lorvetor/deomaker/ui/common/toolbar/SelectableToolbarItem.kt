package com.lorvetor.deomaker.ui.common.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A toolbar icon that shows whether it is on: a selected item is drawn inverted.
 */
@Composable
fun SelectableToolbarItem(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    isSelected: Boolean,
    onItemClicked: () -> Unit
) {
    val background = if (isSelected) MaterialTheme.colorScheme.onBackground else Color.Transparent
    val tint = if (isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground
    Image(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .selectable(selected = isSelected, onClick = onItemClicked)
            .background(background)
            .padding(6.dp)
            .size(28.dp),
        colorFilter = ColorFilter.tint(tint)
    )
}
