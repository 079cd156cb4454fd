/*
 * Gestures and taps on a transformable box. Each event is tagged with the box's id, so one handler
 * can serve all boxes. Close and tap carry nothing else, while the other two carry the new size or
 * the transform step.
 */
package com.lorvetor.deomaker.ui.transformableViews.base

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

sealed class TransformableBoxEvents {

    data class OnCloseClicked(val id: String) : TransformableBoxEvents()

    data class OnTapped(val id: String) : TransformableBoxEvents()

    data class UpdateBoxBorder(val id: String, val innerBoxSize: Size) : TransformableBoxEvents()

    /**
     * offset is a move in pixels, zoom a factor and rotation a change in degrees.
     */
    data class UpdateTransformation(
        val id: String,
        val offset: Offset,
        val zoom: Float,
        val rotation: Float
    ) : TransformableBoxEvents()
}
