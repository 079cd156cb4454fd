// Stand-in for GPUImage's filter base class (GPUImage needs OpenGL ES, which no machine here has):
// a filter changes ARGB pixels in place on the CPU.
package jp.co.cyberagent.android.gpuimage.filter

/**
 * Abstract here; the library's GPUImageFilter can be created directly and draws the image
 * unchanged.
 */
abstract class GPUImageFilter {
    abstract fun apply(pixels: IntArray)
}
