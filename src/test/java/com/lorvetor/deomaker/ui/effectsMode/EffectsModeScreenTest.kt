/*
 * Checks filters mode: the names and order of its 14 preview items, and that choosing grayscale
 * and then Done hands the editor a grey image. It also calls
 * EffectsModeUtils.getEffectsPreviewList directly, with no UI, to show that curve previews shift
 * colours the way their names say. The test image is half red and half blue, so the grayscale test
 * can tell that two colours become two different greys, not one flat tone.
 */
package com.lorvetor.deomaker.ui.effectsMode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.lorvetor.deomaker.MainActivity
import com.lorvetor.deomaker.openEditor
import com.lorvetor.deomaker.savedEditorBitmap
import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectItem
import com.lorvetor.deomaker.utils.editorScreen.EffectsModeUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectsModeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // left half red, right half blue
    private val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.RED)
        for (x in 100 until 200) for (y in 0 until 100) setPixel(x, y, Color.BLUE)
    }

    private fun openEffects() {
        rule.openEditor(image)
        rule.onNodeWithText("Filters").performClick()
        // Previews arrive in batches, so the test waits up to 20 seconds until all 14 selectable
        // items exist before reading any of them.
        rule.waitUntil(20_000) { rule.onAllNodes(isSelectable()).fetchSemanticsNodes().size == 14 }
    }

    @Test
    fun previewsHoldOriginalGrayscaleAndTheCurvesInOrder() {
        openEffects()
        val names = rule.onAllNodes(isSelectable()).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(
            listOf(
                "original", "grayscale", "Fade", "Pistol", "Blue Poppies", "Brighten", "Darken",
                "Contrast", "Matte", "Softness", "Carousel", "Electric", "Lullabye", "Moth Wings"
            ),
            names
        )
    }

    @Test
    fun grayscaleAndDoneGiveTheEditorAGreyBitmap() {
        openEffects()
        rule.onNodeWithText("grayscale").performClick()
        rule.onNodeWithContentDescription("Done").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Save").fetchSemanticsNodes().isNotEmpty() }
        val bitmap = rule.savedEditorBitmap()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // A grey pixel has red, green and blue nearly equal, with 2 levels of slack for rounding.
        // The next check buckets red by 8, so two greys closer than 8 levels may count as one.
        assertTrue(pixels.all { Math.abs(Color.red(it) - Color.green(it)) <= 2 && Math.abs(Color.green(it) - Color.blue(it)) <= 2 })
        // red and blue become two different greys, not one flat colour
        assertTrue(pixels.map { Color.red(it) / 8 }.distinct().size >= 2)
    }

    @Test
    fun curvePreviewsChangeThePixelsAsTheirNamesSay() {
        // A flat mid grey at 128 makes each curve's shift visible at a single pixel.
        val grey = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(128, 128, 128)) }
        // runBlocking collects the whole flow before the asserts; associate keeps the last item
        // when a name repeats.
        val items = runBlocking {
            // the flow reuses one list for its batches, so each is copied as it comes
            buildList<EffectItem> { EffectsModeUtils.getEffectsPreviewList(ApplicationProvider.getApplicationContext(), grey).collect { addAll(it) } }
        }.associate { it.name to it.bitmap.getPixel(5, 5) }
        // Brighten must lift red from 128 to above 150. Blue Poppies must raise blue above 150
        // while pulling red below 128.
        assertTrue(Color.red(items.getValue("Brighten")) > 150)
        val poppies = items.getValue("Blue Poppies")
        assertTrue(Color.blue(poppies) > 150 && Color.red(poppies) < 128)
    }
}
