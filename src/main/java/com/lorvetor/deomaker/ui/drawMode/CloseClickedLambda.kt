/*
 * Closes draw mode in a fixed order: it resets zoom and pan, hides the toolbar extension through
 * the view model only if the state shows it, hides the toolbar, then navigates back.
 */
package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState

import kotlinx.coroutines.delay

internal suspend fun closeClickedLambda(
    resetZoomAndPan: () -> Unit,
    viewModel: DrawModeViewModel,
    onBackPressed: () -> Unit,
    state: State<DrawModeState>,
    toolbarVisible: MutableState<Boolean>
) {
    resetZoomAndPan()
    if (state.value.showBottomToolbarExtension) {
        viewModel.onEvent(DrawModeEvent.UpdateToolbarExtensionVisibility(false))
        // Yield once after hiding the toolbar extension
        delay(0L)
    }
    toolbarVisible.value = false
    // Back navigation runs only after a 200 ms pause that follows hiding the toolbar.
    delay(200L)
    onBackPressed()
}
