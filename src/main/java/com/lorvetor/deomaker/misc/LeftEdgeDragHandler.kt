package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Moves the left edge: x follows the drag while the width shrinks or grows by the same amount.
internal fun leftEdgeDragHandler(
    startingX: Float,
    startingWidth: Float,
    update: () -> Unit,
    xDelegate: MutableFloatState,
    widthDelegate: MutableFloatState,
): (PointerInputChange, Offset) -> Unit =
    { change: PointerInputChange, offset: Offset ->
        change.consume()
        val newX = xDelegate.value + offset.x
        val newWidth = widthDelegate.value - offset.x
        if (newX > 0f && newX < startingX + startingWidth && newWidth > 0f && newWidth < startingX + startingWidth) {
            // Writing x and width together keeps the right edge fixed: x 40 and width 60 dragged
            // by +20 give x 60 and width 40. A step outside the bounds is dropped, not clamped.
            xDelegate.value = newX
            widthDelegate.value = newWidth
        }
        update()
    }
