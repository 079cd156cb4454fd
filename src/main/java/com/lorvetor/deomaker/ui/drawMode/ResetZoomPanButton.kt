/*
 * Draws a small rounded dark-gray button with a fit-screen icon that calls the reset callback when
 * tapped. The class is itself a composable taking an AnimatedVisibilityScope, so it can be passed
 * as animated-visibility content; the scope is not read. The click goes through a remembered
 * ResetZoomPanClick wrapper that forwards to the callback.
 */
package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.R

/**
 * Composable function for a button that resets the zoom and pan of the canvas.
 *
 * @param resetZoomAndPan Callback function to be invoked when the button is clicked.
 */
internal class ResetZoomPanButton(
    private val resetZoomAndPan: () -> Unit,
): (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Order matters: clip then background fills a rounded 48dp square, since padding(8.dp)
        // sits outside size(32.dp).
        val buttonModifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(Color.DarkGray)
            .padding(8.dp)
            .size(32.dp)

        // Appended after padding and size, so the clickable area is the inner 32dp square.
        val clickModifier = buttonModifier.clickable(
            onClick = remember(resetZoomAndPan) {
                // Keyed on the callback, so the same wrapper is reused across recompositions until
                // a different callback is passed.
                ResetZoomPanClick(resetZoomAndPan)
            }
        )

        // The tint recolors the vector to the theme's onBackground color.
        Image(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.baseline_fit_screen_24
            ),
            contentDescription = null,
            modifier = clickModifier,
            colorFilter = ColorFilter.tint(
                color = MaterialTheme.colorScheme.onBackground,
            )
        )
    }
}
