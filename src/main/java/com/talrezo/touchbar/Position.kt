package com.talrezo.touchbar

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.talrezo.touchbar.locals.LocalInfos
import kotlin.math.abs

private data class Position(val horizontal: Float, val vertical: Float) {
    /**
     * Shifts only horizontally: Position(1f, 2f) + 3f gives Position(4f, 2f).
     */
    operator fun plus(horizontal: Float) = copy(horizontal = this.horizontal + horizontal)
}

/**
 * Turns drags into moves. A drag that starts in the bottom padding moves the Z dot when it is
 * enabled; any other drag moves the nearer clamp handle, which follows the finger but never passes
 * the other one, so x ≤ y holds.
 */
@Composable
internal fun TouchbarPanel(
    state: TouchbarState,
    modifier: Modifier = Modifier,
) {
    val infos = LocalInfos.current
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(state, infos) {
                var position = Position(0f, 0f)
                val release = {
                    state.isXFocus = false
                    state.isYFocus = false
                    state.isZFocus = false
                }
                detectDragGestures(
                    onDragStart = { start ->
                        position = Position(start.x, start.y)
                        val xPx = state.x * size.width
                        val yPx = state.y * size.width
                        when {
                            infos.enableZHandle &&
                                position.vertical >= size.height * (1 - infos.bottomPaddingPresent) ->
                                state.isZFocus = true
                            // Handles on one spot: a touch left of it takes x, so both can part.
                            abs(position.horizontal - xPx) < abs(position.horizontal - yPx) ||
                                (xPx == yPx && position.horizontal < xPx) -> state.isXFocus = true
                            else -> state.isYFocus = true
                        }
                    },
                    onDragEnd = release,
                    onDragCancel = release,
                    onDrag = { change, dragAmount ->
                        change.consume()
                        position += dragAmount.x
                        val fraction = (position.horizontal / size.width).coerceIn(0f, 1f)
                        when {
                            state.isZFocus -> state.z = fraction
                            state.isXFocus -> state.x = fraction.coerceAtMost(state.y)
                            state.isYFocus -> state.y = fraction.coerceAtLeast(state.x)
                        }
                    },
                )
            }
    )
}
