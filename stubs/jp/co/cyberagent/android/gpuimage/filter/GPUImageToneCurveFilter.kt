// Stand-in for GPUImage's tone curve filter (GPUImage needs OpenGL ES, which no machine here has):
// reads a Photoshop .acv curve file (composite RGB curve, then red, green and blue) and maps the
// pixels through natural cubic splines over its points, on the CPU. Each channel goes through its
// own curve, then through the composite one.
package jp.co.cyberagent.android.gpuimage.filter

import android.graphics.Color
import java.io.DataInputStream
import java.io.InputStream

class GPUImageToneCurveFilter : GPUImageFilter() {
    private var curves = List(4) { IntArray(256) { it } }

    fun setFromCurveFileInputStream(input: InputStream) {
        val data = DataInputStream(input)
        data.readUnsignedShort() // version
        val read = List(data.readUnsignedShort()) {
            // each point is stored as (output, input)
            val points = List(data.readUnsignedShort()) {
                val output = data.readUnsignedShort()
                data.readUnsignedShort().toDouble() to output.toDouble()
            }
            splineTable(points)
        }
        curves = read
    }

    override fun apply(pixels: IntArray) {
        val (rgb, red, green, blue) = curves
        for (i in pixels.indices) {
            val p = pixels[i]
            pixels[i] = Color.argb(Color.alpha(p), rgb[red[Color.red(p)]], rgb[green[Color.green(p)]], rgb[blue[Color.blue(p)]])
        }
    }

    // Natural cubic spline through the points, sampled at 0..255; flat beyond the end points.
    private fun splineTable(points: List<Pair<Double, Double>>): IntArray {
        val pts = points.sortedBy { it.first }
        val n = pts.size
        val x = DoubleArray(n) { pts[it].first }
        val y = DoubleArray(n) { pts[it].second }
        val h = DoubleArray(n - 1) { x[it + 1] - x[it] }
        // second derivatives, zero at both ends, by the tridiagonal (Thomas) solve
        val m = DoubleArray(n)
        val c = DoubleArray(n)
        val d = DoubleArray(n)
        for (i in 1 until n - 1) {
            val a = h[i - 1]
            val b = 2 * (h[i - 1] + h[i])
            val r = 6 * ((y[i + 1] - y[i]) / h[i] - (y[i] - y[i - 1]) / h[i - 1])
            val den = b - a * c[i - 1]
            c[i] = h[i] / den
            d[i] = (r - a * d[i - 1]) / den
        }
        for (i in n - 2 downTo 1) m[i] = d[i] - c[i] * m[i + 1]
        return IntArray(256) { v ->
            val t = v.toDouble()
            val value = when {
                // Inputs below the first point keep its output and those above the last keep the
                // last one's, whereas the library maps them to 0 and 255.
                t <= x[0] -> y[0]
                t >= x[n - 1] -> y[n - 1]
                else -> {
                    var k = 0
                    while (t > x[k + 1]) k++
                    val a = (x[k + 1] - t) / h[k]
                    val b = (t - x[k]) / h[k]
                    a * y[k] + b * y[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h[k] * h[k] / 6
                }
            }
            Math.round(value).toInt().coerceIn(0, 255)
        }
    }
}
