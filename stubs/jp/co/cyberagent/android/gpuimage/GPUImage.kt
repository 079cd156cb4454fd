// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), which renders with OpenGL ES: no
// machine here has it, so the served package cannot run. This applies the filter on the CPU to the
// bitmap's pixels. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * The context is ignored here, while the library's constructor uses it to check for OpenGL ES 2.0
 * support and throws IllegalStateException without it.
 */
class GPUImage(context: Context) {
    private var image: Bitmap? = null
    private var filter: GPUImageFilter? = null

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    fun setFilter(filter: GPUImageFilter) {
        this.filter = filter
    }

    /** A new bitmap of the image with the filter applied, or null before setImage. */
    val bitmapWithFilterApplied: Bitmap?
        get() {
            val source = image ?: return null
            val pixels = IntArray(source.width * source.height)
            source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
            filter?.apply(pixels)
            return Bitmap.createBitmap(pixels, source.width, source.height, Bitmap.Config.ARGB_8888)
        }
}
