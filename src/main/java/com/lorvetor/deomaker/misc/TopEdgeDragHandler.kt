package com.lorvetor.deomaker.misc

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Moves the top edge: y follows the drag while the height shrinks or grows by the same amount.
internal fun topEdgeDragHandler(
    startingY: Float,
    startingHeight: Float,
    update: () -> Unit,
    yDelegate: MutableFloatState,
    heightDelegate: MutableFloatState,
): (PointerInputChange, Offset) -> Unit =
    { change: PointerInputChange, offset: Offset ->
        change.consume()
        val newY = yDelegate.value + offset.y
        val newHeight = heightDelegate.value - offset.y
        if (newY > 0f && newY < startingY + startingHeight && newHeight > 0f && newHeight < startingY + startingHeight) {
            // Writing y and height together keeps the bottom edge fixed: y 100 and height 50
            // dragged by -30 give y 70 and height 80. A step outside the bounds is dropped, not
            // clamped.
            yDelegate.value = newY
            heightDelegate.value = newHeight
        }
        update()
    }
