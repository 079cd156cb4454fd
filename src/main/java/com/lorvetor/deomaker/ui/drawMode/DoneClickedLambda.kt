/*
 * Resets zoom and pan, lets the view model prepare its state for capture, then asks
 * screenshotState to capture after a 400 ms pause, all in sequence within one coroutine.
 */
package com.lorvetor.deomaker.ui.drawMode

import com.smarttoolfactory.screenshot.ScreenshotState

import kotlinx.coroutines.delay

internal suspend fun doneClickedLambda(
    resetZoomAndPan: () -> Unit,
    viewModel: DrawModeViewModel,
    screenshotState: ScreenshotState
) {
    resetZoomAndPan()
    viewModel.handleStateBeforeCaptureScreenshot()
    // Wait before capturing the screenshot
    delay(400L)
    screenshotState.capture()
}
