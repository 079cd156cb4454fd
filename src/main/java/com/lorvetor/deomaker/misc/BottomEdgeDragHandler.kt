/*
 * Returns a drag callback that consumes each change, grows the shared height by the drag's y, then
 * always calls update.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Moves the bottom edge: only the height changes.
internal fun bottomEdgeDragHandler(
    startingY: Float,
    startingHeight: Float,
    update: () -> Unit,
    heightDelegate: MutableFloatState,
): (PointerInputChange, Offset) -> Unit =
    { change: PointerInputChange, offset: Offset ->
        change.consume()
        val newHeight = heightDelegate.value + offset.y
        if (newHeight > 0f && newHeight < startingY + startingHeight) {
            // Kept only when above 0 and below startingY + startingHeight, e.g. under 150 for 100
            // and 50.
            heightDelegate.value = newHeight
        }
        update()
    }
