/*
 * Returns a drag callback that consumes each change, grows the shared width by the drag's x, then
 * always calls update.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Moves the right edge: only the width changes.
internal fun rightEdgeDragHandler(
    startingX: Float,
    startingWidth: Float,
    update: () -> Unit,
    widthDelegate: MutableFloatState,
): (PointerInputChange, Offset) -> Unit =
    { change: PointerInputChange, offset: Offset ->
        change.consume()
        val newWidth = widthDelegate.value + offset.x
        if (newWidth > 0f && newWidth < startingX + startingWidth) {
            // Kept only when above 0 and below startingX + startingWidth, e.g. under 150 for 100
            // and 50.
            widthDelegate.value = newWidth
        }
        update()
    }
