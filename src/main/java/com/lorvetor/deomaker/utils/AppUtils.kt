/*
 * Screen-size lookups, sharing a file with another app, and the pan limit for a zoomed image.
 */
package com.lorvetor.deomaker.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import com.lorvetor.deomaker.R

object AppUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenWidthAndHeight(context: Context): Pair<Int, Int> {
        // Both values are in pixels, taken from the display metrics of the given context.
        val metrics = context.resources.displayMetrics
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Shares [uri] with the app of [packageName], or through the system chooser when it is null.
     */
    fun shareOnApp(context: Context, packageName: String?, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            // The flag lets the receiving app read the content uri without a storage permission of
            // its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            if (packageName != null) {
                // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity. A
                // package with no app that takes ACTION_SEND lands in the catch.
                context.startActivity(intent.setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: ActivityNotFoundException) {
            toast(context, R.string.app_not_found)
        }
    }

    /**
     * The largest pan, on each axis, that keeps the zoomed image covering the area it had at 1x.
     * The image is fitted into the screen less the toolbars, so at scale 1 both limits are 0.
     */
    fun getConstrainOffsetScaleOnly(
        context: Context,
        bitmapAspectRatio: Float,
        totalToolbarHeight: Float,
        scale: Float
    ): Offset {
        val (screenWidth, screenHeight) = getScreenWidthAndHeight(context)
        val areaHeight = screenHeight - totalToolbarHeight
        var imageWidth = screenWidth.toFloat()
        var imageHeight = imageWidth / bitmapAspectRatio
        // The image is fitted by width first, falling back to height. Example: a 1080 x 2400
        // screen with 400 px of toolbars and ratio 0.5 gives a height of 2160, over the 2000 area,
        // so the image becomes 1000 x 2000. At scale 2 the limits are 500 and 1000. A scale under
        // 1 gives negative limits.
        if (imageHeight > areaHeight) {
            imageHeight = areaHeight
            imageWidth = imageHeight * bitmapAspectRatio
        }
        return Offset(imageWidth * (scale - 1) / 2, imageHeight * (scale - 1) / 2)
    }
}
