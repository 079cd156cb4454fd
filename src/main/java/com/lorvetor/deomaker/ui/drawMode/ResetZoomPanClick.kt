package com.lorvetor.deomaker.ui.drawMode

/**
 * Lambda object for the reset zoom and pan functionality.
 *
 * Implements the `Function0<Unit>` interface.
 *
 * @param resetZoomAndPan The lambda function to be invoked when the reset action is triggered.
 */
internal class ResetZoomPanClick(
    private val resetZoomAndPan: () -> Unit
): Function0<Unit> {
    override fun invoke() {
        // Each click calls resetZoomAndPan directly, with no debounce or state check.
        resetZoomAndPan()
    }
}
