/*
 * Provides the editor's starting bottom toolbar and a helper that rotates offsets about the
 * origin.
 */
package com.lorvetor.deomaker.utils.drawMode

import androidx.compose.ui.geometry.Offset

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import kotlin.math.cos
import kotlin.math.sin

object DrawModeUtils {

  /**
   * Builds a new ArrayList on each call, so callers can change it; eraser, brush and line start at
   * DEFAULT_STROKE_WIDTH.
   */
  fun getDefaultBottomToolbarItemsList() = arrayListOf(
    BottomToolbarItem.EraserTool(strokeWidth = DrawingConstants.DEFAULT_STROKE_WIDTH),
    BottomToolbarItem.BrushTool(
      strokeWidth = DrawingConstants.DEFAULT_STROKE_WIDTH,
      strokeOpacity = DrawingConstants.DEFAULT_STROKE_OPACITY
    ),
    BottomToolbarItem.LineTool(
      strokeWidth = DrawingConstants.DEFAULT_STROKE_WIDTH,
      strokeOpacity = DrawingConstants.DEFAULT_STROKE_OPACITY,
      shapeType = ShapeType.LINE
    ),
    BottomToolbarItem.ColorItem
  )

  /**
   * Position 2 of getDefaultBottomToolbarItemsList holds the LineTool entry.
   */
  const val DEFAULT_SELECTED_INDEX = 2

  /**
   * Rotates about the origin only, so callers must subtract a pivot before the call and add it
   * back after.
   */
  fun rotateOffset(offset: Offset, angleDegrees: Float): Offset {
     val angleRadians = Math.toRadians(angleDegrees.toDouble())
     val cosTheta = cos(angleRadians)
     val sinTheta = sin(angleRadians)

     // Standard rotation math in double precision: (1, 0) at 90 degrees gives about (0, 1), so
     // with screen y pointing down a positive angle turns clockwise.
     val newX = offset.x * cosTheta - offset.y * sinTheta
     val newY = offset.x * sinTheta + offset.y * cosTheta

     return Offset(newX.toFloat(), newY.toFloat())
  }

}
