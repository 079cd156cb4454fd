/*
 * Gives the view model a callback that sends ToggleColorPicker with both arguments null.
 */
package com.lorvetor.deomaker.ui.drawMode

import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent

internal val DrawModeViewModel.dismissRequestLambda : () -> Unit
    get() = {
        this.onEvent(DrawModeEvent.ToggleColorPicker(null, null))
    }
