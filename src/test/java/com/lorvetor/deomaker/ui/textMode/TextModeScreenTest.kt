/*
 * Tests text mode: adding text from the entry screen, saving the image with the text drawn in,
 * selecting and removing boxes, the selected box's outline and scale handle, and the bold and
 * colour format options. Every test starts with addText, which opens the editor on a blue 200 by
 * 100 bitmap, types into the single text field and confirms with Done. Boxes are found through
 * semantics alone: clickable nodes, whether they are enabled, and the text layout result, whose
 * input style shows the box's font weight and colour.
 */
package com.lorvetor.deomaker.ui.textMode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.MainActivity
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.openEditor
import com.lorvetor.deomaker.savedEditorBitmap
import com.lorvetor.deomaker.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextModeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun addText(text: String) {
        rule.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        rule.onNodeWithText("Text").performClick()
        // The test waits for the entry screen's hint string before typing, since the text field is
        // not in the tree until then.
        rule.waitForText(rule.activity.getString(R.string.enter_your_text))
        rule.onNode(hasSetTextAction()).performTextInput(text)
        // This Done confirms the typed text; the save test presses Done a second time to leave
        // text mode.
        rule.onNodeWithContentDescription("Done").performClick()
        rule.waitForIdle()
    }

    /**
     * Converts dp with the rule's density, so offsets are in the same pixels as semantics bounds.
     */
    private fun Dp.toPx() = with(rule.density) { toPx() }

    private fun clickables() = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()

    private fun styleOf(text: String): TextStyle {
        val results = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list it is given, and the first result's layout input
        // holds the style the text was laid out with.
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        return results.first().layoutInput.style
    }

    @Test
    fun textFromTheEditorShowsInABox() {
        addText("Hello")
        rule.onNodeWithText("Hello").assertExists()
        // No node accepts text input any more, so the entry field has gone.
        rule.onAllNodes(hasSetTextAction()).assertCountEquals(0)
    }

    @Test
    fun doneGivesTheEditorTheImageWithTheText() {
        addText("HHHHHH")
        rule.onNodeWithContentDescription("Done").performClick()
        val bitmap = rule.savedEditorBitmap()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // More than half the image must still be the photo's blue.
        assertTrue(pixels.count { Color.blue(it) > 200 && Color.red(it) < 50 } > pixels.size / 2)
        // More than 50 pixels with red and green both above 200 show that light text ink was drawn
        // onto the blue.
        assertTrue(pixels.count { Color.red(it) > 200 && Color.green(it) > 200 } > 50)
    }

    @Test
    fun tapSelectsABoxAndItsCloseButtonRemovesIt() {
        addText("Hello")
        // The largest clickable node by area is taken to be the image.
        val image = clickables().maxBy { it.size.width * it.size.height }
        // Clicks are given in root coordinates and shifted into the image node's own space, which
        // performTouchInput expects.
        val tapImage = { at: Offset ->
            rule.onNode(SemanticsMatcher("image") { it.id == image.id })
                .performTouchInput { click(at - image.boundsInRoot.topLeft) }
            rule.waitForIdle()
        }
        // a click on the image, away from the text, clears the selection that adding made
        val corner = image.boundsInRoot.topLeft + Offset(10f, 10f)
        tapImage(corner)
        // These are the clickables' ids with nothing selected; select treats any id added after
        // that as the close button.
        val unselected = clickables().map { it.id }
        val select = {
            rule.onNodeWithText("Hello").performClick()
            rule.waitForIdle()
            // the selected box shows its own close button over it
            val close = clickables().map { it.id } - unselected.toSet()
            assertEquals(1, close.size)
            rule.onNode(SemanticsMatcher("close") { it.id == close[0] })
        }
        // The close button's centre is recorded while it is shown, so the next taps can hit that
        // same spot.
        val closeCentre = select().fetchSemanticsNode().boundsInRoot.center
        // with no box selected, a tap where the close button sat removes nothing
        tapImage(corner)
        tapImage(closeCentre)
        rule.onNodeWithText("Hello").assertExists()

        // Selecting again and clicking the close button itself removes the only box.
        select().performClick()
        rule.waitForIdle()
        rule.onAllNodesWithText("Hello").assertCountEquals(0)
    }

    @Test
    fun theSelectedBoxOutlineFitsTheTextAndShowsItsScaleHandle() {
        addText("Hello")
        val text = rule.onNodeWithText("Hello").fetchSemanticsNode().boundsInRoot
        // the shown close button sits just up and left of the text
        val shown = rule.onAllNodes(hasClickAction() and isEnabled()).fetchSemanticsNodes().map { it.boundsInRoot }
            .minBy { (it.bottomRight - text.topLeft).getDistance() }
        // the outline layer and the text layer are both centred, so equal sizes put both close buttons on one spot
        val hidden = rule.onAllNodes(hasClickAction() and isNotEnabled()).fetchSemanticsNodes().map { it.boundsInRoot }
        // Top-left corners less than 1 px apart count as the same spot.
        assertTrue(hidden.any { (it.topLeft - shown.topLeft).getDistance() < 1f })

        val view = rule.activity.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(shot)) }
        // the scale handle's 28dp circle sits at the outline's bottom-end corner, past the 8dp by 4dp padding
        val centre = text.bottomRight + Offset(18.dp.toPx(), 14.dp.toPx())
        // The handle is checked over a square of 20dp per side, two times half, around that
        // centre, and more than half of its pixels must differ from the photo's blue.
        val half = 10.dp.toPx().toInt()
        val square = (-half until half).flatMap { dx -> (-half until half).map { dy -> shot.getPixel(centre.x.toInt() + dx, centre.y.toInt() + dy) } }
        assertTrue(square.count { it != Color.BLUE } > square.size / 2)
    }

    @Test
    fun boldOptionMakesTheBoxTextBold() {
        addText("Hello")
        // The text starts at normal weight, so the later bold comes from the option.
        assertEquals(FontWeight.Normal, styleOf("Hello").fontWeight)
        rule.onNodeWithText("Format").performClick()
        rule.waitForIdle()
        // The first selectable item among the format options is taken to be bold.
        rule.onAllNodes(isSelectable())[0].performClick()
        rule.waitForIdle()
        assertEquals(FontWeight.Bold, styleOf("Hello").fontWeight)
    }

    @Test
    fun colourOptionColoursTheBoxText() {
        addText("Hello")
        // the colour item's icon sits above its label
        rule.onNodeWithText("Color").performTouchInput { click(Offset(centerX, -17.dp.toPx())) }
        rule.waitForIdle()
        // white, black, grey, then red
        rule.onAllNodes(isSelectable())[3].performClick()
        rule.waitForIdle()
        // The chosen swatch must reach the box's text style as Compose's Red.
        assertEquals(ComposeColor.Red, styleOf("Hello").color)
    }
}
