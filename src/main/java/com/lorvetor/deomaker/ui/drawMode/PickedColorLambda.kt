/*
 * Gives the view model a callback that sends the picked color as the first ToggleColorPicker
 * argument and leaves the second null.
 */
package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.ui.graphics.Color

import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent

internal val DrawModeViewModel.pickedColorLambda : (Color) -> Unit
    get() = { color ->
        this.onEvent(
            DrawModeEvent.ToggleColorPicker(
                color,
                null
            )
        )
    }
