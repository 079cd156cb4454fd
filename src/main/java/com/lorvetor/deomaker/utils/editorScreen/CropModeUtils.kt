/*
 * Builds a fresh list of six crop presets on every call, each pairing a display title with X and Y
 * ratio values, so a caller can change the returned ArrayList without affecting later calls.
 */
package com.lorvetor.deomaker.utils.editorScreen

import com.lorvetor.deomaker.ui.cropMode.cropperOptions.CropperOption

import kotlin.collections.ArrayList

object CropModeUtils {

    fun getCropperOptionsList(): ArrayList<CropperOption> {
        // The X value is the first number in the title, so 3:4 and 4:3 are separate entries, as
        // are 9:16 and 16:9.
        return arrayListOf(
            CropperOption(
                title = "free", aspectRatioX = -1f, aspectRatioY = -1f
            ),
            CropperOption(
                title = "square", aspectRatioX = 1f, aspectRatioY = 1f
            ),
            CropperOption(
                title = "3:4", aspectRatioX = 3f, aspectRatioY = 4f
            ),
            CropperOption(
                title = "9:16", aspectRatioX = 9f, aspectRatioY = 16f
            ),
            CropperOption(
                title = "4:3", aspectRatioX = 4f, aspectRatioY = 3f
            ),
            CropperOption(
                title = "16:9", aspectRatioX = 16f, aspectRatioY = 9f
            ),
        )
    }

}
