/*
 * Gives every shape shared paint state that starts at white with the default stroke width and
 * alpha, which updatePaintValues can then override one field at a time.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.Color
import com.lorvetor.deomaker.utils.drawMode.DrawingConstants

// Base for shapes on the canvas, holding their paint values
abstract class AbstractShape : BaseShape {
    var mColor: Color = Color.White
    var mWidth: Float = DrawingConstants.DEFAULT_STROKE_WIDTH
    var mAlpha: Float = DrawingConstants.DEFAULT_STROKE_ALPHA

    /**
     * Each null argument keeps its current value, so updatePaintValues(width = 8f) changes only
     * mWidth and leaves mColor and mAlpha as they were.
     */
    fun updatePaintValues(
        color: Color? = null,
        width: Float? = null,
        alpha: Float? = null,
    ) {
        if (color != null) mColor = color
        if (width != null) mWidth = width
        if (alpha != null) mAlpha = alpha
    }
}
