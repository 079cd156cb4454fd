package com.talrezo.touchbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap

/**
 * x and y are the two clamp handles and z the dot, each a fraction of the width from 0 to 1.
 */
@Stable
class TouchbarState(
    x: Float = 0f,
    y: Float = 1f,
    z: Float = 0.5f,
    enabled: Boolean = true,
    background: ImageBitmap? = null,
) {
    var x by mutableFloatStateOf(x)
    var y by mutableFloatStateOf(y)
    var z by mutableFloatStateOf(z)
    var enabled by mutableStateOf(enabled)
    var background by mutableStateOf(background)

    var isXFocus by mutableStateOf(false)
        internal set
    var isYFocus by mutableStateOf(false)
        internal set
    var isZFocus by mutableStateOf(false)
        internal set
}

@Composable
fun rememberTouchbarState(
    x: Float = 0f,
    y: Float = 1f,
    z: Float = 0.5f,
    enabled: Boolean = true,
    background: ImageBitmap? = null,
): TouchbarState = remember { TouchbarState(x, y, z, enabled, background) }
