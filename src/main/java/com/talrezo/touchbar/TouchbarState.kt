/*
 * Holds a touch bar's handle positions, enabled flag, optional background image and which handle
 * has focus. All of it is snapshot state, so the bar redraws when any value changes.
 */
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
class TouchbarState(x: Float = 0f, y: Float = 1f) {
    var x by mutableFloatStateOf(x)
    var y by mutableFloatStateOf(y)
    /**
     * z always starts centred at 0.5, whatever x and y are passed.
     */
    var z by mutableFloatStateOf(0.5f)
    var enabled by mutableStateOf(true)
    var background by mutableStateOf<ImageBitmap?>(null)

    /**
     * The focus flags can only be set inside this module, so outside code can read which handle
     * has focus but cannot change it.
     */
    var isXFocus by mutableStateOf(false)
        internal set
    var isYFocus by mutableStateOf(false)
        internal set
    var isZFocus by mutableStateOf(false)
        internal set
}

/**
 * remember has no keys, so x and y apply only on first composition and later values are ignored.
 */
@Composable
fun rememberTouchbarState(x: Float = 0f, y: Float = 1f): TouchbarState = remember { TouchbarState(x, y) }
