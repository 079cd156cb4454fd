// Stand-in for GPUImage's grayscale filter (GPUImage needs OpenGL ES, which no machine here has):
// each pixel becomes its luminance, on the CPU; alpha is kept.
package jp.co.cyberagent.android.gpuimage.filter

import android.graphics.Color

class GPUImageGrayscaleFilter : GPUImageFilter() {
    override fun apply(pixels: IntArray) {
        for (i in pixels.indices) {
            val p = pixels[i]
            val l = (0.2125f * Color.red(p) + 0.7154f * Color.green(p) + 0.0721f * Color.blue(p) + 0.5f).toInt()
            pixels[i] = Color.argb(Color.alpha(p), l, l, l)
        }
    }
}
