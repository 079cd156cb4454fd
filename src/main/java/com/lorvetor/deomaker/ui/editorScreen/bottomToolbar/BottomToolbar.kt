/*
 * Draws the editor's bottom toolbar as a full-width row of evenly spaced tool buttons, each built
 * from a BottomToolbarItem. BottomToolBarStatic walks the caller's item list and hands each item
 * to ToolbarItem, along with a flag saying whether it is the selected one. ToolbarItem turns the
 * item's kind into an icon and a label, except the color item, which it passes to ColorToolbarItem
 * to show either a picker icon or a swatch of the current color. No state is kept here: selection,
 * color and the picker flag all come from the caller, and every tap reports the tapped item
 * through the one onEvent callback as OnItemClicked.
 */
package com.lorvetor.deomaker.ui.editorScreen.bottomToolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.Crop
import androidx.compose.material.icons.outlined.PanTool
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.ImmutableList
import com.lorvetor.deomaker.utils.defaultTextColor

/**
 * Preset toolbar heights; BottomToolBarStatic falls back to the medium one, 64.dp, when no height
 * is given.
 */
val TOOLBAR_HEIGHT_SMALL = 48.dp
val TOOLBAR_HEIGHT_MEDIUM = 64.dp
val TOOLBAR_HEIGHT_LARGE = 88.dp
val TOOLBAR_HEIGHT_EXTRA_LARGE = 104.dp

/**
 * Items are spaced evenly across the full width, so how much room each one gets depends on how
 * many items are passed in. With the default selectedItem of NONE, nothing is highlighted unless
 * an item has the same class as NONE.
 */
@Composable
fun BottomToolBarStatic(
    modifier: Modifier,
    toolbarItems: ImmutableList<BottomToolbarItem>,
    toolbarHeight: Dp = TOOLBAR_HEIGHT_MEDIUM,
    selectedItem : BottomToolbarItem  = BottomToolbarItem.NONE,
    showColorPickerIcon: Boolean = true,
    selectedColor: Color = Color.White,
    onEvent: (BottomToolbarEvent) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(toolbarHeight)
            .background(toolBarBackgroundColor),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index is ignored, and items appear in list order.
        toolbarItems.items.forEachIndexed { _, toolbarItem ->

            // Compared by kind: a tool carries its width and opacity, and stays selected when they
            // change.
            ToolbarItem(
                selectedColor = selectedColor,
                showColorPickerIcon = showColorPickerIcon,
                isSelected = toolbarItem::class == selectedItem::class,
                toolbarItem = toolbarItem,
                onEvent = onEvent,
            )
        }

    }
}

/**
 * Picks an icon and a label by checking the item's type in a when. The color item is drawn by
 * ColorToolbarItem and never gets the selection highlight. Any kind not listed falls to the else
 * branch, which shows a plus-circle icon with no label.
 */
@Composable
fun ToolbarItem(
    modifier: Modifier = Modifier,
    selectedColor: Color,
    showColorPickerIcon: Boolean,
    toolbarItem: BottomToolbarItem,
    isSelected: Boolean,
    onEvent: (BottomToolbarEvent) -> Unit
) {
    // Label style is the small body text recolored with defaultTextColor, and the color item's
    // label uses it too.
    val textStyle = MaterialTheme.typography.bodySmall.copy(
        color = defaultTextColor()
    )

    // Both vals are assigned exactly once in every branch of the when that does not return, so
    // Kotlin allows them to be declared without an initializer.
    val imageDescription: String
    val imageVector: ImageVector
    val itemPadding = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)

    when (toolbarItem) {
        is BottomToolbarItem.CropMode -> {
            imageDescription =
                stringResource(id = R.string.crop)
            imageVector =
                Icons.Outlined.Crop
        }

        is BottomToolbarItem.DrawMode -> {
            imageDescription =
                stringResource(id = R.string.draw)
            imageVector =
                ImageVector.vectorResource(R.drawable.ic_draw)
        }

        is BottomToolbarItem.TextMode -> {
            imageDescription =
                stringResource(id = R.string.text)
            imageVector =
                Icons.Default.TextFields
        }

        is BottomToolbarItem.EffectsMode -> {
            imageDescription =
                stringResource(id = R.string.filters)
            imageVector =
                ImageVector.vectorResource(R.drawable.ic_stars)
        }

        is BottomToolbarItem.EraserTool -> {
            imageDescription =
                stringResource(id = R.string.eraser)
            imageVector =
                ImageVector.vectorResource(R.drawable.ic_eraser)
        }

        is BottomToolbarItem.LineTool -> {
            imageDescription =
                stringResource(id = R.string.line)
            imageVector =
                Icons.Outlined.Category
        }

        is BottomToolbarItem.BrushTool -> {
            imageDescription =
                stringResource(id = R.string.brush)
            imageVector =
                ImageVector.vectorResource(R.drawable.ic_stylus_note)
        }

        is BottomToolbarItem.PanItem -> {
            imageDescription =
                stringResource(id = R.string.pan)
            imageVector =
                Icons.Outlined.PanTool
        }

        is BottomToolbarItem.TextFormat -> {
            imageDescription =
                stringResource(id = R.string.format)
            imageVector = ImageVector.vectorResource(R.drawable.outline_custom_typography_24)
        }
        is BottomToolbarItem.TextFontFamily -> {
            imageDescription =
                stringResource(id = R.string.font)
            imageVector = ImageVector.vectorResource(R.drawable.outline_serif_24)
        }
        is BottomToolbarItem.ColorItem -> {
            // Here the modifier gets only the padding; taps are caught on the image inside
            // ColorToolbarItem rather than on a surrounding column.
            ColorToolbarItem(
                modifier = modifier.then(itemPadding),
                selectedColor = selectedColor,
                showColorPickerIcon = showColorPickerIcon,
                colorItem = toolbarItem,
                labelTextStyle = textStyle,
                onEvent = onEvent
            )
            // Returning early keeps the generic icon column below from being drawn for this item
            // as well.
            return
        }
        else -> {
            // An empty description switches the layout below to its label-less form: a larger
            // icon, extra vertical padding and no text.
            imageVector = Icons.Default.AddCircleOutline
            imageDescription = ""
        }
    }

    // clickable comes first in the chain, so the tap area covers the highlight and padding that
    // are added after it.
    var columnModifier = modifier
        .clickable(
            onClick = {
                onEvent(BottomToolbarEvent.OnItemClicked(toolbarItem))
            },
        )
    // Selected items get a thin outline around a dark background
    if (isSelected) {
        // The outline comes from layering: clip to a rounded rect, paint onBackground, inset by
        // 0.5.dp, clip again and paint dark gray. The half-dp ring of onBackground left showing
        // forms the border.
        columnModifier = columnModifier
            .clip(shape = RoundedCornerShape(3.dp))
            .background(
                color = MaterialTheme.colorScheme.onBackground
            )
            .padding(0.5.dp)
            .clip(shape = RoundedCornerShape(3.dp))
            .background(
                color = Color.DarkGray
            )
    }
    // This padding comes after the background, so it falls inside the highlight and keeps the icon
    // and label away from its edges.
    columnModifier = columnModifier.then(itemPadding)

    Column(
        modifier = columnModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Worked sizes: a label-less item gets a 32.dp icon with 4.dp above and below, making it
        // 40.dp tall, with no gap. A labeled item gets a 28.dp icon with no padding, a 4.dp gap,
        // then its text.
        val innerPadding = if (imageDescription.isBlank()) {
            4.dp
        } else {
            0.dp
        }
        val iconSize = if (imageDescription.isBlank()) {
            32.dp
        } else {
            28.dp
        }
        val textGap = if (imageDescription.isBlank().not()) {
            4.dp
        } else {
            0.dp
        }
        // contentDescription is null because the visible label below carries the name. The tint
        // colors the vector with onBackground, whatever colors it has of its own.
        Image(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    vertical = innerPadding
                )
                .size(iconSize),
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground)
        )

        // When there is no label this Spacer has size 0, so it takes no room.
        Spacer(modifier = Modifier.size(textGap))

        if (imageDescription.isBlank().not()) {
            Text(
                text = imageDescription,
                style = textStyle
            )
        }
    }
}

/**
 * Shows the color slot with a fixed "color" label below it. When showColorPickerIcon is true it
 * shows a bitmap picker icon; when false it shows a circle filled with selectedColor. Tapping
 * either one sends OnItemClicked with this color item.
 */
@Composable
fun ColorToolbarItem(
    modifier: Modifier = Modifier,
    selectedColor: Color,
    showColorPickerIcon: Boolean,
    colorItem: BottomToolbarItem.ColorItem,
    labelTextStyle: TextStyle,
    onEvent: (BottomToolbarEvent) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (showColorPickerIcon) {
            // The bitmap is drawn with no tint, unlike the vector icons in ToolbarItem.
            Image(
                ImageBitmap.imageResource(R.drawable.ic_color_picker),
                modifier = Modifier
                    .size(26.dp)
                    .clickable {
                        onEvent.invoke(
                            BottomToolbarEvent.OnItemClicked(
                                toolbarItem = colorItem
                            )
                        )
                    },
                contentDescription = null
            )
        } else {
            // The circle border comes from layering: clip, fill onBackground, inset by 1.dp, then
            // clip again. Because the size is set after the padding, the swatch is 26.dp and the
            // whole circle is 28.dp. The clickable is applied last, so only the inner 26.dp swatch
            // takes taps.
            Image(
                painter = ColorPainter(selectedColor),
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .background(
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    .padding(1.dp)
                    .clip(shape = CircleShape)
                    .size(26.dp)
                    .clickable {
                        onEvent.invoke(
                            BottomToolbarEvent.OnItemClicked(
                                toolbarItem = colorItem
                            )
                        )
                    },
                contentDescription = null
            )
        }
        // The label is shown in both modes, 4.dp below the image.
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(id = R.string.color),
            style = labelTextStyle
        )
    }
}
