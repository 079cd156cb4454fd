/*
 * Reuses the brush's path building and stroke style unchanged; only the blend mode differs.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes

import androidx.compose.ui.graphics.BlendMode

/**
 * A free-hand stroke that clears what was drawn under it, so it must be drawn in the layer that
 * holds the strokes, not over the photo.
 */
class EraserShape : BrushShape() {
    override val blendMode: BlendMode = BlendMode.Clear
}
