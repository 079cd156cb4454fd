package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap

/**
 * Content composable for the drawing canvas.
 * Encapsulates the shared logic for selecting scale and offset values
 * before rendering the DrawingCanvasContainer.
 *
 * @param animatedScale Animated scale value for zooming.
 * @param animatedOffset Animated offset value for panning.
 * @param immutableBitmap Immutable bitmap data to be displayed.
 * @param transformableState State for handling transformations (zoom and pan).
 * @param viewModel DrawModeViewModel for handling events.
 * @param animateZoomPan Flag to indicate whether to use animated values.
 * @param scale Non-animated scale value.
 * @param offset Non-animated offset value.
 * @param stateDelegate The delegate providing access to the current state of the Draw Mode.
 */
internal class DrawingCanvasContent(
    private val animatedScale: State<Float>,
    private val animatedOffset: State<Offset>,
    private val immutableBitmap: ImmutableBitmap,
    private val transformableState: TransformableState,
    private val viewModel: DrawModeViewModel,
    private val animateZoomPan: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val stateDelegate: State<DrawModeState>
): @Composable () -> Unit {
    /**
     * Reading animateZoomPan and stateDelegate inside invoke makes this content recompose whenever
     * either one changes.
     */
    @Composable
    override fun invoke() {
        // Conditionally select scale and offset values based on animation flag
        val finalScale = if (animateZoomPan.value) animatedScale.value else scale.floatValue
        // Scale and offset switch on the same flag, so both always come from one pair. The
        // animated pair is used while animateZoomPan is true, otherwise the directly set scale and
        // offset. Mixing sources would combine the zoom of one pair with the pan of the other.
        val finalOffset = if (animateZoomPan.value) animatedOffset.value else offset.value
        // A new DrawingCanvasEventHandler is built on every recomposition, but each one only
        // forwards to viewModel.
        DrawingCanvasContainer(
            touchState = stateDelegate.value,
            immutableBitmap = immutableBitmap,
            scale = finalScale,
            offset = finalOffset,
            transformableState = transformableState,
            onEvent = DrawingCanvasEventHandler(viewModel)
        )
    }

}
