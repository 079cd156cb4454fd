/*
 * Gives the view model a callback that forwards each width value as an UpdateWidth bottom toolbar
 * event.
 */
package com.lorvetor.deomaker.ui.drawMode

import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent

internal val DrawModeViewModel.widthChangeLambda : (Float) -> Unit
    get() = { width ->
        this.onBottomToolbarEvent(BottomToolbarEvent.UpdateWidth(width))
    }
