/*
 * Exercises the editor screen in a Robolectric MainActivity: the picked image is shown and saved,
 * undo and redo work across modes, sharing goes through a content URI, going back home starts
 * fresh, and decode failures show an error. The test image is a solid red 200 by 100 bitmap, so
 * width alone tells the original from a square crop, and one pixel confirms the content. Results
 * are read through savedEditorBitmap or through what Robolectric's shadows recorded: started
 * activities and the latest toast.
 */
package com.lorvetor.deomaker.ui.editorScreen

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lorvetor.deomaker.MainActivity
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.openEditor
import com.lorvetor.deomaker.pickImage
import com.lorvetor.deomaker.savedEditorBitmap
import com.lorvetor.deomaker.waitForText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    private fun click(description: String) {
        rule.onNodeWithContentDescription(description).performClick()
        rule.waitForIdle()
    }

    private fun cropToSquare() {
        rule.onNodeWithText("Crop").performClick()
        rule.onNodeWithText("square").performClick()
        click("Done")
        // Waits up to 10 seconds for a Save node to exist, which is taken as the sign that the
        // editor is back after the crop's Done; waitUntil fails the test on timeout.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Save").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun pickedImageIsShownAndSaved() {
        rule.openEditor(red)
        // The first activity started for a result must carry the system photo-picker action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
        val view = rule.activity.window.decorView
        // The whole window is drawn into a bitmap of its own size on the UI thread, and its centre
        // pixel must fall on the shown red image.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(shot)) }
        assertEquals(Color.RED, shot.getPixel(shot.width / 2, shot.height / 2))
        val saved = rule.savedEditorBitmap()
        // The saved bitmap keeps the picked image's 200 by 100 size, not the screen's.
        assertEquals(200, saved.width)
        assertEquals(100, saved.height)
        assertEquals(Color.RED, saved.getPixel(100, 50))
        assertEquals(rule.activity.getString(R.string.image_saved_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun undoAndRedoMoveBetweenTheModesResults() {
        rule.openEditor(red)
        cropToSquare()
        click("Undo")
        // Cropping 200 by 100 to a square gives a width of 100; undo brings back 200 and redo
        // brings back 100.
        assertEquals(200, rule.savedEditorBitmap().width)
        click("Redo")
        assertEquals(100, rule.savedEditorBitmap().width)
    }

    @Test
    fun shareStartsAChooserWithAContentUri() {
        rule.openEditor(red)
        click("Share")
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The URI must belong to the authority made from the app's package name plus .provider.
        assertEquals("${rule.activity.packageName}.provider", uri.authority)
        // Reading the stream back through the content resolver shows that the URI resolves to a
        // decodable copy of the original.
        val shared = rule.activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(200, shared.width)
        assertEquals(Color.RED, shared.getPixel(100, 50))
    }

    @Test
    fun closeReturnsHomeAndTheNextImageStartsAFreshStack() {
        rule.openEditor(red)
        cropToSquare()
        click("Back")
        rule.waitForText(rule.activity.getString(R.string.pick_image))
        // A 60-wide bitmap differs from both earlier widths, 200 and 100, so undo still reading 60
        // shows the earlier crop is not on the new stack.
        rule.openEditor(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888))
        click("Undo")
        assertEquals(60, rule.savedEditorBitmap().width)
    }

    @Test
    fun anImageThatDoesNotDecodeShowsTheError() {
        // The file exists and has a PNG name but holds text, so opening it works and decoding
        // fails.
        val file = File(rule.activity.cacheDir, "broken.png").apply { writeText("not an image") }
        rule.pickImage(file)
        rule.waitForText(rule.activity.getString(R.string.something_went_wrong))
        // the loading spinner, drawn over the whole window, is gone so the error shows
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).assertCountEquals(0)
    }

    @Test
    fun aPickedFileThatIsGoneShowsTheError() {
        // The file is never created, so the pick points at nothing.
        rule.pickImage(File(rule.activity.cacheDir, "gone.png"))
        rule.waitForText(rule.activity.getString(R.string.something_went_wrong))
    }
}
