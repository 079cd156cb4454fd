/*
 * Gives the view model a callback that forwards each opacity value to the bottom toolbar as an
 * UpdateOpacity event.
 */
package com.lorvetor.deomaker.ui.drawMode

import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent

internal val DrawModeViewModel.opacityChangeLambda : (Float) -> Unit
    get() = { opacity ->
        this.onBottomToolbarEvent(BottomToolbarEvent.UpdateOpacity(opacity))
    }
