package com.lorvetor.deomaker.ui.drawMode

import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent

/**
 * Forwards the drawing canvas's events to the view model.
 *
 * Implements the `Function1<DrawModeEvent, Unit>` interface to handle events from DrawingCanvasContainer.
 *
 * @param viewModel The ViewModel instance to delegate event processing to.
 */
internal class DrawingCanvasEventHandler(
    private val viewModel: DrawModeViewModel
): Function1<DrawModeEvent, Unit> {
    
    /**
     * Handles a DrawModeEvent by delegating to the ViewModel's onEvent method.
     *
     * @param event The event to be processed.
     */
    override fun invoke(event: DrawModeEvent) {
        // Every canvas event goes to viewModel.onEvent unchanged. Nothing is filtered or mapped
        // here, so all handling lives in the ViewModel.
        viewModel.onEvent(event)
    }
}
