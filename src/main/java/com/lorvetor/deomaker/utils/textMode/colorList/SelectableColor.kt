/*
 * Draws one colour swatch in the given shape that can be picked.
 */
package com.lorvetor.deomaker.utils.textMode.colorList

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A swatch of one colour. The selected one is ringed, with a gap so that the ring shows on any
 * colour.
 */
@Composable
fun SelectableColor(
    modifier: Modifier = Modifier,
    color: Color,
    diameter: Dp,
    isSelected: Boolean,
    borderWidth: Dp,
    borderColor: Color,
    shape: Shape,
    onItemClicked: (Color) -> Unit
) {
    // Example: with a diameter of 40 dp and a 2 dp border, a selected swatch gets a 2 dp ring and
    // 4 dp of padding. The fill is then 32 dp across, with a 2 dp gap between it and the ring.
    val ring = if (isSelected) {
        Modifier
            .border(borderWidth, borderColor, shape)
            .padding(borderWidth * 2)
    } else {
        // Unselected swatches get a faint ring at half width and 30% alpha, with no padding.
        Modifier.border(borderWidth / 2, borderColor.copy(alpha = 0.3f), shape)
    }
    // Clipping before selectable keeps the press ripple inside the shape; the second clip shapes
    // the fill inside the padding.
    Box(
        modifier = modifier
            .size(diameter)
            .clip(shape)
            .selectable(selected = isSelected, onClick = { onItemClicked(color) })
            .then(ring)
            .clip(shape)
            .background(color)
    )
}
