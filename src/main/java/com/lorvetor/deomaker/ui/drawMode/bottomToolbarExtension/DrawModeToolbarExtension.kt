/*
 * Draws the draw mode's tool settings panel below the toolbar: up to two labelled sliders and a
 * row of shape icons, stacked in a column. It keeps no state of its own; every control shows the
 * value the caller passes in and reports changes only through the matching callback, so a slider
 * moves only once the caller feeds the new value back. ValueSlider lays out one label, slider and
 * rounded number row. ShapeTypeItem paints one shape's outline as a clickable icon.
 */
package com.lorvetor.deomaker.ui.drawMode.bottomToolbarExtension

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.defaultTextColor
import com.lorvetor.deomaker.utils.drawMode.DrawingConstants
import kotlin.math.roundToInt

/**
 * Sliders for width and opacity and a choice of shape, each shown only when the tool has that
 * value (non-null).
 */
@Composable
fun DrawModeToolbarExtension(
    drawModeToolbarExtensionModifier: Modifier,
    isExtensionVisible: Boolean,
    width: Float?,
    onWidthChange: (Float) -> Unit,
    opacity: Float?,
    onOpacityChange: (Float) -> Unit,
    shapeType: ShapeType?,
    onShapeTypeChange: (ShapeType) -> Unit,
) {
    // When hidden, nothing is composed at all, not even the background column, so the panel takes
    // no space.
    if (!isExtensionVisible) return
    Column(
        modifier = drawModeToolbarExtensionModifier
            .background(toolBarBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (width != null) {
            // The width slider spans the minimum to the maximum stroke width constants, so any
            // width the caller stores should fall in that range.
            ValueSlider(
                label = stringResource(R.string.width),
                value = width,
                valueRange = DrawingConstants.MINIMUM_STROKE_WIDTH..DrawingConstants.MAXIMUM_STROKE_WIDTH,
                onValueChange = onWidthChange
            )
        }
        if (opacity != null) {
            // Opacity runs from 0 up to the default stroke opacity, so the default is also the
            // highest value this slider offers.
            ValueSlider(
                label = stringResource(R.string.opacity),
                value = opacity,
                valueRange = 0f..DrawingConstants.DEFAULT_STROKE_OPACITY,
                onValueChange = onOpacityChange
            )
        }
        if (shapeType != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // One icon per enum entry, in declaration order. The icon whose entry equals the
                // current shapeType is the one marked selected.
                ShapeType.entries.forEach { type ->
                    ShapeTypeItem(type, type == shapeType, onShapeTypeChange)
                }
            }
        }
    }
}

@Composable
private fun ValueSlider(
    label: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit
) {
    // The text colour comes from defaultTextColor, and the label and the number share one style.
    val textStyle = MaterialTheme.typography.bodySmall.copy(color = defaultTextColor())
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The label has a fixed 64dp width and the number a fixed 32dp width, so the slider's
        // weight takes the rest and sliders with different labels still line up.
        Text(text = label, style = textStyle, modifier = Modifier.width(64.dp))
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            modifier = Modifier.weight(1f)
        )
        // Only whole numbers are shown: 12.4 shows as "12" and 12.6 as "13".
        Text(text = value.roundToInt().toString(), style = textStyle, modifier = Modifier.padding(start = 8.dp).width(32.dp))
    }
}

/**
 * An outline of the shape; the selected one sits on a dark background.
 */
@Composable
private fun ShapeTypeItem(
    shapeType: ShapeType,
    isSelected: Boolean,
    onShapeTypeChange: (ShapeType) -> Unit
) {
    // The colour is read here because MaterialTheme can only be read in composition, not inside
    // the Canvas draw lambda.
    val color = MaterialTheme.colorScheme.onBackground
    // Modifier order matters: clip comes before background, so the grey fill gets rounded corners.
    // Clickable comes before padding, so the whole 40dp square (24dp plus 8dp on each side) takes
    // taps, while drawing uses only the inner 24dp.
    Canvas(
        modifier = Modifier
            .clip(RoundedCornerShape(3.dp))
            .background(if (isSelected) Color.DarkGray else Color.Transparent)
            .clickable { onShapeTypeChange(shapeType) }
            .padding(8.dp)
            .size(24.dp)
    ) {
        // 2dp is converted to pixels for the current screen density; the line branch uses only
        // this width.
        val stroke = Stroke(width = 2.dp.toPx())
        when (shapeType) {
            // The line runs from the bottom-left corner to the top-right corner of the 24dp area.
            ShapeType.LINE -> drawLine(color, Offset(0f, size.height), Offset(size.width, 0f), stroke.width)
            // The oval and the rectangle are stroked to fill the whole drawing area. Because the
            // when covers every enum entry, a new ShapeType won't compile until it gets a branch
            // here.
            ShapeType.OVAL -> drawOval(color, style = stroke)
            ShapeType.RECTANGLE -> drawRect(color, style = stroke)
        }
    }
}
