/*
 * Sets animateZoomPan, puts scale back to 1 and offset back to zero, waits 300 ms, then clears the
 * flag, so the flag stays true for exactly that span.
 */
package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.delay

internal suspend fun resetZoomAndPanAnimation(
    animateZoomPan: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    animateZoomPan.value = true
    scale.floatValue = 1f
    offset.value = Offset.Zero
    delay(300L)
    animateZoomPan.value = false
}
