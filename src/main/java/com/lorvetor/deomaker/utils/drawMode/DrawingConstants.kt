/*
 * Shared stroke defaults and limits; the default width of 12 lies inside the allowed 2 to 150
 * range.
 */
package com.lorvetor.deomaker.utils.drawMode

object DrawingConstants {

  const val DEFAULT_STROKE_ALPHA = 1F

  const val DEFAULT_STROKE_WIDTH = 12F
  const val DEFAULT_STROKE_OPACITY = 100F

  const val MINIMUM_STROKE_WIDTH = 2F
  const val MAXIMUM_STROKE_WIDTH = 150F

}
