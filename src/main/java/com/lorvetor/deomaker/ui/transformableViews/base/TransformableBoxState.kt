/*
 * Mutable Compose state for the views placed over the image. A base class holds position, scale,
 * rotation, size and selection for every kind of view, and a text kind adds its text and style.
 * Writing any field recomposes the readers of that field.
 */
package com.lorvetor.deomaker.ui.transformableViews.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions.TextStyleAttr

/**
 * A view that can be moved, scaled and rotated. The values are Compose state and are changed in
 * place, so the gesture handlers of a box, set up once, always read the current values.
 */
abstract class TransformableBoxState(val id: String) {
    // in pixels, from the centre of the parent
    var positionOffset by mutableStateOf(Offset.Zero)
    /**
     * Starts unscaled and unrotated. Rotation is in degrees, like the events that change it.
     */
    var scale by mutableFloatStateOf(1f)
    var rotation by mutableFloatStateOf(0f)
    /**
     * Zero until a size is set. The selection flag starts off.
     */
    var innerBoxSize by mutableStateOf(Size.Zero)
    var selected by mutableStateOf(false)

    fun isSelected() = selected
}

class TransformableTextBoxState(
    transformableTextBoxStateId: String,
    text: String,
    textColor: Color,
    textFontFamily: FontFamily,
    textAlign: TextAlign
) : TransformableBoxState(transformableTextBoxStateId) {
    /**
     * The constructor values only seed the state; textStyleAttr always starts at defaults.
     */
    var text by mutableStateOf(text)
    var textColor by mutableStateOf(textColor)
    var textFontFamily by mutableStateOf(textFontFamily)
    var textAlign by mutableStateOf(textAlign)
    var textStyleAttr by mutableStateOf(TextStyleAttr())
}
