/*
 * Paints a black rounded panel that fills the available space, with an optional bitmap drawn over
 * it at the left edge and centred vertically. When the Z handle is enabled, the panel stops short
 * of the bottom to leave room for the handle.
 */
package com.talrezo.touchbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.talrezo.touchbar.locals.LocalInfos

@Composable
fun TouchbarBackground(bitmap: ImageBitmap?, modifier: Modifier = Modifier) {
    val infos = LocalInfos.current
    val density = LocalDensity.current
    val backgroundRadius = infos.backgroundRadius
    BoxWithConstraints {
        // The bottom padding is a share of the max height: 200 dp with bottomPaddingPresent 0.25
        // leaves 50 dp.
        Canvas(
            modifier =
                modifier
                    .padding(
                        // Leave room for the handle as a share of the available height
                        bottom =
                            if (!infos.enableZHandle) 0.dp
                            else with(density) { constraints.maxHeight.toDp() } * infos.bottomPaddingPresent,
                    )
                    .clip(RoundedCornerShape(backgroundRadius))
                    .fillMaxSize(),
        ) {
            drawRect(color = Color.Black)

            if (bitmap != null) {
                // The bitmap is centred vertically: a 100 px canvas and a 60 px bitmap put its top
                // at 20, while a taller bitmap gets a negative offset and is clipped.
                drawImage(bitmap, topLeft = Offset(0f, (size.height - bitmap.height) / 2))
            }
        }
    }
}
