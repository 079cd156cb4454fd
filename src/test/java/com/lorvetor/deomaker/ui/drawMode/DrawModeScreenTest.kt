/*
 * Drives draw mode in a Robolectric-run MainActivity with native graphics, so drawn pixels are
 * real and can be read back. Each test opens the editor on a black 200 by 100 bitmap, switches to
 * Draw, sends strokes as touch input on the root, then presses Done and samples the editor's
 * resulting bitmap. stroke takes points as fractions of the image and turns them into screen
 * pixels. The function doneAndRead returns reads pixels at fractions of the bitmap, so both use
 * the same coordinates. Every step ends in waitForIdle so the next lookup sees the recomposed
 * screen.
 */
package com.lorvetor.deomaker.ui.drawMode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.MainActivity
import com.lorvetor.deomaker.openEditor
import com.lorvetor.deomaker.savedEditorBitmap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawModeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openDrawMode() {
        // The image is all black, so any white pixel after Done comes from drawing; no test picks
        // a colour except the colour test, so the others rely on white being the paint colour on
        // entry.
        rule.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) })
        rule.onNodeWithText("Draw").performClick()
        rule.waitForIdle()
    }

    // Points are fractions of the 2:1 image, which fills the width between the two toolbars
    private fun stroke(vararg points: Pair<Float, Float>) {
        rule.onRoot().performTouchInput {
            // The 48dp top bar and the 64dp bottom bar are taken off the root's height, and the
            // image is the widest 2:1 box that fits in the space left, centred both ways.
            val top = 48.dp.toPx()
            val bottom = height - 64.dp.toPx()
            // For a 320 by 640 px root at density 1, top is 48 and bottom is 576, so imageWidth is
            // min(320, 1056) = 320, and the image is 160 tall and centred on y 312.
            val imageWidth = minOf(width.toFloat(), (bottom - top) * 2)
            // fy is scaled by imageWidth / 2, which is the image's height, so 0.5 lands on the
            // vertical centre and 0 and 1 land on the top and bottom edges.
            val at = points.map { (fx, fy) ->
                Offset((width - imageWidth) / 2 + fx * imageWidth, (top + bottom) / 2 + (fy - 0.5f) * imageWidth / 2)
            }
            // Every middle point is visited in turn, so tools that follow the finger keep the
            // bend, while the line tool only needs the first and last points.
            down(at.first())
            at.drop(1).forEach { moveTo(it) }
            up()
        }
        rule.waitForIdle()
    }

    private fun tap(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    /** Done, then the editor's bitmap, read at fractions of its size. */
    private fun doneAndRead(): (Float, Float) -> Int {
        rule.onNodeWithContentDescription("Done").performClick()
        // the done click waits on the main looper's clock before capturing
        repeat(10) {
            // Ten 100 ms steps move the main looper's clock a second ahead in all, and Compose is
            // idled after each step so work posted along the way runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.waitForIdle()
        }
        val bitmap = rule.savedEditorBitmap()
        // Fractions are multiplied by the bitmap size and truncated, so 0.5 on the 200-wide bitmap
        // reads column 100; a fraction of 1 would be out of range.
        return { fx, fy -> bitmap.getPixel((fx * bitmap.width).toInt(), (fy * bitmap.height).toInt()) }
    }

    @Test
    fun brushStrokeAndDoneChangeThePixelsAlongTheStroke() {
        openDrawMode()
        tap("Brush")
        // a bent stroke, which the line tool would draw straight
        stroke(0.1f to 0.5f, 0.5f to 0.1f, 0.9f to 0.5f)
        val pixel = doneAndRead()
        // The stroke goes from (0.1, 0.5) up to (0.5, 0.1) and down to (0.9, 0.5). The points
        // (0.3, 0.3) and (0.7, 0.3) lie on its two legs, while the centre lies on the straight
        // chord the line tool would draw, so it must stay black.
        assertEquals(Color.WHITE, pixel(0.3f, 0.3f))
        assertEquals(Color.WHITE, pixel(0.7f, 0.3f))
        assertEquals(Color.BLACK, pixel(0.5f, 0.5f))
    }

    @Test
    fun undoRemovesStrokesAndRedoBringsThemBack() {
        openDrawMode()
        tap("Brush")
        stroke(0.1f to 0.3f, 0.9f to 0.3f)
        stroke(0.1f to 0.7f, 0.9f to 0.7f)
        // The two undos remove both strokes and the single redo restores only the first one, the
        // top stroke at y 0.3, so the bottom row stays black.
        rule.onNodeWithContentDescription("Undo").performClick()
        rule.onNodeWithContentDescription("Undo").performClick()
        rule.onNodeWithContentDescription("Redo").performClick()
        val pixel = doneAndRead()
        assertEquals(Color.WHITE, pixel(0.5f, 0.3f))
        assertEquals(Color.BLACK, pixel(0.5f, 0.7f))
    }

    @Test
    fun aPickedColourIsTheColourDrawn() {
        openDrawMode()
        // the colour item's icon sits above its label
        rule.onNodeWithText("Color").performTouchInput { click(Offset(centerX, -17.dp.toPx())) }
        // the right edge of the wheel is hue 0 at full saturation
        rule.onNodeWithContentDescription("Colour wheel").performTouchInput { click(centerRight - Offset(2f, 0f)) }
        tap("OK")
        tap("Brush")
        stroke(0.1f to 0.5f, 0.9f to 0.5f)
        val drawn = doneAndRead()(0.5f, 0.5f)
        // Loose bounds allow for antialiasing and for the click landing 2 px inside the wheel's
        // edge rather than exactly on it.
        assertTrue(Color.red(drawn) > 240 && Color.green(drawn) < 30 && Color.blue(drawn) < 30)
    }

    @Test
    fun theEraserRemovesAStrokeAndLeavesThePhoto() {
        openDrawMode()
        tap("Brush")
        stroke(0.1f to 0.5f, 0.9f to 0.5f)
        tap("Eraser")
        stroke(0.1f to 0.5f, 0.9f to 0.5f)
        // The eraser follows the brush's path, so the centre must come back to the photo's black,
        // not to a transparent pixel.
        assertEquals(Color.BLACK, doneAndRead()(0.5f, 0.5f))
    }

    @Test
    fun theChosenShapeTypeIsTheShapeDrawn() {
        openDrawMode()
        // a second click on the selected tool opens its extension
        tap("Line")
        // Matches nodes that have neither text nor a content description.
        val unlabeled = SemanticsMatcher("unlabeled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        // the shape items are line, oval and rectangle, the last unlabeled clickables
        val items = rule.onAllNodes(hasClickAction() and unlabeled)
        // The last match is the rectangle, by the order given in the comment above.
        items[items.fetchSemanticsNodes().size - 1].performClick()
        stroke(0.2f to 0.2f, 0.8f to 0.8f)
        val pixel = doneAndRead()
        // A rectangle from (0.2, 0.2) to (0.8, 0.8) puts its corner at (0.2, 0.2) and leaves the
        // centre black. A line would cross the centre, and an oval would miss the corner.
        assertEquals(Color.WHITE, pixel(0.2f, 0.2f))
        assertEquals(Color.BLACK, pixel(0.5f, 0.5f))
    }

    @Test
    fun theLineToolIsSelectedOnEntry() {
        openDrawMode()
        // a bent stroke gives a straight line from its first point to its last
        stroke(0.1f to 0.5f, 0.5f to 0.1f, 0.9f to 0.5f)
        val pixel = doneAndRead()
        // With the brush, (0.5, 0.1) on the bend would be white and the centre black; the straight
        // line gives the reverse.
        assertEquals(Color.WHITE, pixel(0.5f, 0.5f))
        assertEquals(Color.BLACK, pixel(0.5f, 0.1f))
    }
}
