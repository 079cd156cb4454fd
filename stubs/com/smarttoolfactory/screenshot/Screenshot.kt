// Stand-in for the screenshot library com.smarttoolfactory.screenshot, which no package registry
// serves. ScreenshotBox draws its own content into a Bitmap when capture() is called; only the
// members that the app calls are here.
package com.smarttoolfactory.screenshot

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.platform.LocalView
import kotlin.math.roundToInt

sealed class ImageResult {
    object Initial : ImageResult()
    data class Error(val exception: Exception) : ImageResult()
    data class Success(val data: ImageBitmap) : ImageResult()
}

class ScreenshotState internal constructor() {
    private val result = mutableStateOf<ImageResult>(ImageResult.Initial)
    val imageState: State<ImageResult> get() = result

    val bitmap: Bitmap?
        get() = (result.value as? ImageResult.Success)?.data?.asAndroidBitmap()

    internal var requests by mutableIntStateOf(0)
    internal var pending = false

    // Set once the request has waited for the screen to settle; the next draw of the box records.
    internal var armed by mutableStateOf(false)

    fun capture() {
        pending = true
        requests++
    }

    internal fun record(scope: ContentDrawScope) {
        pending = false
        armed = false
        val width = scope.size.width.roundToInt()
        val height = scope.size.height.roundToInt()
        if (width <= 0 || height <= 0) {
            result.value = ImageResult.Error(IllegalStateException("The box has no size"))
            return
        }
        val image = ImageBitmap(width, height)
        scope.draw(scope, scope.layoutDirection, Canvas(image), scope.size) {
            scope.drawContent()
        }
        result.value = ImageResult.Success(image)
    }

    internal fun fail() {
        pending = false
        armed = false
        result.value = ImageResult.Error(IllegalStateException("The box was not drawn"))
    }
}

@Composable
fun rememberScreenshotState(): ScreenshotState = remember { ScreenshotState() }

@Composable
fun ScreenshotBox(
    modifier: Modifier = Modifier,
    screenshotState: ScreenshotState,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    Box(modifier = modifier.drawWithContent {
        drawContent()
        if (screenshotState.armed && screenshotState.pending) screenshotState.record(this)
    }) {
        content()
    }
    LaunchedEffect(screenshotState.requests) {
        if (!screenshotState.pending) return@LaunchedEffect
        // Two frames let the changes made together with the request be composed and laid out.
        withFrameNanos { }
        withFrameNanos { }
        screenshotState.armed = true
        withFrameNanos { }
        // Where no frame has drawn the window (an off-screen host), draw it once to record.
        if (screenshotState.pending) {
            view.draw(android.graphics.Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        }
        if (screenshotState.pending) screenshotState.fail()
    }
}
