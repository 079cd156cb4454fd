/*
 * Holds the AbstractShape drawn for one path.
 */
package com.lorvetor.deomaker.ui.drawMode.drawingCanvas.models

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.AbstractShape

data class PathDetails(
    val drawingShape: AbstractShape
)
