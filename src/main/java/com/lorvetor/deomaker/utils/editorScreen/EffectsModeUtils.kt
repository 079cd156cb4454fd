/*
 * Produces filtered versions of a bitmap as a cold Flow. Each filter is rendered at full size by
 * one shared GPUImage, and each result is paired with a thumbnail one third of the screen wide.
 * The untouched image comes first, then grayscale, then tone curves read from asset files. Results
 * are emitted in batches, and any filter that throws is logged and skipped.
 */
package com.lorvetor.deomaker.utils.editorScreen

import android.content.Context
import android.graphics.Bitmap

import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectItem
import com.lorvetor.deomaker.utils.AppUtils

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object EffectsModeUtils {

    fun getEffectsPreviewList(
        context: Context,
        bitmap: Bitmap
    ): Flow<ArrayList<EffectItem>> = flow {
        val effectsList = arrayListOf<EffectItem>()
        val originalBitmapScaled = getScaledPreviewBitmap(context, bitmap)

        //original
        effectsList.add(
            EffectItem(
                bitmap = bitmap,
                bitmapScaled = originalBitmapScaled,
                name = "original"
            )
        )

        val acvFilterPaths = arrayListOf<String>().apply {
            addAll(
                listOf(
                    //curve filters - acv/
                    "acv/Fade.acv",
                    "acv/Pistol.acv",
                    "acv/Blue_Poppies.acv",
                    "acv/Brighten.acv",
                    "acv/Darken.acv",
                    "acv/Contrast.acv",
                    "acv/Matte.acv",
                    "acv/Softness.acv",
                    "acv/Carousel.acv",
                    "acv/Electric.acv",
                    "acv/Lullabye.acv",
                    "acv/Moth_Wings.acv"
                )
            )
        }

        // The source bitmap is set once, and each setFilter call replaces the previous filter, so
        // every result comes from the original image rather than from the previous result.
        val gpuImage = GPUImage(context)
        gpuImage.setImage(bitmap)

        //grayscale
        try {
            gpuImage.setFilter(GPUImageGrayscaleFilter())
            // The !! turns a null render into an exception, which is caught below, so grayscale is
            // simply left out.
            val grayscaleBitmap = gpuImage.bitmapWithFilterApplied!!

            effectsList.add(
                EffectItem(
                    bitmap = grayscaleBitmap,
                    bitmapScaled = getScaledPreviewBitmap(context, grayscaleBitmap),
                    name = "grayscale"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //curve filters - acv folder
        for (acvPath in acvFilterPaths) {
            try {
                val filterStream = context.assets.open(acvPath)

                val filter = GPUImageToneCurveFilter().apply {
                    setFromCurveFileInputStream(filterStream)
                }
                filterStream.close()

                gpuImage.setFilter(filter)
                val filterBitmap = gpuImage.bitmapWithFilterApplied!!

                // The display name strips the "acv/" prefix and the ".acv" suffix; for example,
                // "acv/Blue_Poppies.acv" becomes "Blue_Poppies" and then "Blue Poppies".
                effectsList.add(
                    EffectItem(
                        bitmap = filterBitmap,
                        bitmapScaled = getScaledPreviewBitmap(context, filterBitmap),
                        name = acvPath.drop(4).dropLast(4).replace("_", " ")
                    )
                )

                // Original, grayscale and eight curves reach 10, so the first emission comes after
                // the eighth curve. The remaining four curves are emitted after the loop.
                if (effectsList.size >= 10) {
                    emit(effectsList)
                    effectsList.clear()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Sends whatever remains below the batch size.
        if (effectsList.isNotEmpty()) {
            emit(effectsList)
        }
    }

    fun getScaledPreviewBitmap(
        context: Context, originalBitmap: Bitmap
    ): Bitmap {
        val screenWidth = AppUtils.getScreenWidth(context)
        // For example, with a screen 1080 wide and a 4000x3000 image, the ratio is 1.333, the
        // width is 360 and the height is 270.
        val aspectRatio = originalBitmap.width.toFloat() / originalBitmap.height.toFloat()
        val width = screenWidth / 3
        val height = (width / aspectRatio).toInt()
        return Bitmap.createScaledBitmap(originalBitmap, width, height, false)
    }

}
