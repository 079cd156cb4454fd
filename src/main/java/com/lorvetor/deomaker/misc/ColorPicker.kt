package com.lorvetor.deomaker.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Edits colorState in place with one slider per channel (red, green, blue, alpha) under a preview.
 */
@Composable
fun ColorPicker(colorState: MutableState<Color>) {
    val color = colorState.value
    Column(Modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(color, RoundedCornerShape(8.dp))
        )
        listOf(color.red, color.green, color.blue, color.alpha).forEachIndexed { channel, value ->
            Slider(
                value = value,
                onValueChange = { new ->
                    val c = colorState.value
                    colorState.value = when (channel) {
                        0 -> c.copy(red = new)
                        1 -> c.copy(green = new)
                        2 -> c.copy(blue = new)
                        else -> c.copy(alpha = new)
                    }
                }
            )
        }
    }
}
