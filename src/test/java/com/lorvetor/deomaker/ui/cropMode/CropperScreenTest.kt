/*
 * Runs crop mode end to end on a red 200 by 100 image. It opens the editor, taps crop options by
 * their text, confirms, saves and checks the saved bitmap's size. Square must give 100 by 100, the
 * largest square the 100-pixel height allows. Choosing free after square must bring back the
 * original 2 to 1 ratio.
 */
package com.lorvetor.deomaker.ui.cropMode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lorvetor.deomaker.MainActivity
import com.lorvetor.deomaker.openEditor
import com.lorvetor.deomaker.savedEditorBitmap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropperScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun crop(vararg options: String): Bitmap {
        rule.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        rule.onNodeWithText("Crop").performClick()
        options.forEach { rule.onNodeWithText(it).performClick() }
        rule.onNodeWithContentDescription("Done").performClick()
        // The save button reappearing shows that crop mode has closed back into the editor.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Save").fetchSemanticsNodes().isNotEmpty() }
        return rule.savedEditorBitmap()
    }

    @Test
    fun squareGivesTheEditorASquareBitmap() {
        val bitmap = crop("square")
        assertEquals(100, bitmap.width)
        assertEquals(100, bitmap.height)
    }

    @Test
    fun freeUnlocksTheRatioAgain() {
        val bitmap = crop("square", "free")
        // A 0.05 tolerance allows for about a pixel of rounding: 200/100 gives 2, and 199/100
        // would still pass.
        assertEquals(2f, bitmap.width.toFloat() / bitmap.height, 0.05f)
    }
}
