// Stand-in for the colour-picker library io.mhssn.colorpicker, which no package registry serves.
// ColorPickerDialog shows a hue and saturation wheel and a brightness bar, and OK hands the chosen
// opaque colour on (the app asks for no alpha bar). Only the members the app calls are here.
package io.mhssn.colorpicker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

sealed class ColorPickerType {
    class Circle(val showAlphaBar: Boolean) : ColorPickerType()
}

/**
 * The type argument is never read, so Circle(showAlphaBar = true) draws no alpha bar and the
 * colour handed to onPickedColor is always opaque in this stub, unlike the library, which adds an
 * alpha bar when showAlphaBar is true.
 */
@Composable
fun ColorPickerDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    properties: DialogProperties,
    type: ColorPickerType,
    onPickedColor: (Color) -> Unit
) {
    if (!show) return
    var hue by remember { mutableFloatStateOf(0f) }
    var saturation by remember { mutableFloatStateOf(0f) }
    var brightness by remember { mutableFloatStateOf(1f) }
    val color = Color.hsv(hue, saturation, brightness)

    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The angle from the centre is the hue, the distance the saturation
                Canvas(
                    modifier = Modifier
                        .size(240.dp)
                        .semantics { contentDescription = "Colour wheel" }
                        .pointerInput(Unit) {
                            val center = Offset(size.width / 2f, size.height / 2f)
                            val radius = minOf(size.width, size.height) / 2f
                            awaitEachGesture {
                                var change = awaitFirstDown()
                                do {
                                    val position = change.position - center
                                    hue = (Math.toDegrees(atan2(position.y, position.x).toDouble()).toFloat() + 360f) % 360f
                                    saturation = (position.getDistance() / radius).coerceAtMost(1f)
                                    change.consume()
                                    change = awaitPointerEvent().changes.first()
                                } while (change.pressed)
                            }
                        }
                ) {
                    val radius = size.minDimension / 2f
                    drawCircle(Brush.sweepGradient((0..6).map { Color.hsv(it * 60f % 360f, 1f, 1f) }), radius)
                    drawCircle(Brush.radialGradient(listOf(Color.White, Color.Transparent), center, radius), radius)
                    drawCircle(Color.Black.copy(alpha = 1f - brightness), radius)
                    val angle = Math.toRadians(hue.toDouble())
                    val marker = center + Offset(cos(angle).toFloat(), sin(angle).toFloat()) * (saturation * radius)
                    drawCircle(Color.White, 6.dp.toPx(), marker, style = Stroke(2.dp.toPx()))
                }
                Slider(value = brightness, onValueChange = { brightness = it })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(color)
                    )
                    Spacer(Modifier.width(16.dp))
                    TextButton(onClick = onDismissRequest) {
                        Text(stringResource(android.R.string.cancel))
                    }
                    TextButton(onClick = { onPickedColor(color) }) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }
}
