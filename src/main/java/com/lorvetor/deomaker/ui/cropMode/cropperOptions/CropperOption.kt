package com.lorvetor.deomaker.ui.cropMode.cropperOptions

/**
 * A crop ratio shown in the cropper's bottom bar. -1 on both axes means a free-form crop.
 */
data class CropperOption(
    val title: String,
    val aspectRatioX: Float,
    val aspectRatioY: Float,
)
