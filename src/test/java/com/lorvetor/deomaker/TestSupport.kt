/*
 * Shared helpers for the app's Robolectric UI tests: a typed alias for the MainActivity compose
 * rule, a chain that registers the compose host activity, and steps that go from home through the
 * image picker into the editor and save from it. The picker is answered through the activity
 * shadow. The saved result is read back from the app's external pictures folder.
 */
package com.lorvetor.deomaker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** [rule], preceded by declaring the plain activity it launches, which the app's manifest does not declare. */
fun withPlainActivity(rule: ComposeContentTestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // addActivityIfNotPresent leaves an existing entry alone, so the chain can run before
        // every test.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}).around(rule)

fun AppRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Goes from the home screen through the picker (answered with [bitmap] as a PNG) to the editor. */
fun AppRule.openEditor(bitmap: Bitmap) {
    // FileProvider caches its roots statically, but each Robolectric test gets new folders.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    // Each call overwrites picked.png in the cache folder and hands it to the picker as a file
    // URI.
    val file = File(activity.cacheDir, "picked.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    pickImage(file)
    val save = activity.getString(R.string.save)
    // The save button's content description appearing is the sign that the editor has opened.
    waitUntil(10_000) { onAllNodesWithContentDescription(save).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks "pick image" on the home screen and answers the picker with [file]. */
fun AppRule.pickImage(file: File) {
    // Granting first means the click opens the picker with no permission request in between.
    shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    val pick = activity.getString(R.string.pick_image)
    waitForText(pick)
    onNodeWithText(pick).performClick()
    waitForIdle()
    // peek leaves the intent queued in the shadow, and receiveResult matches the reply to it
    // through that same intent.
    val picker = shadowOf(activity).peekNextStartedActivityForResult().intent
    runOnUiThread {
        // The reply is delivered on the UI thread, where activity results arrive.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}

/** Saves from the editor and decodes the newest file in the app's pictures folder. */
fun AppRule.savedEditorBitmap(): Bitmap {
    onNodeWithContentDescription(activity.getString(R.string.save)).performClick()
    waitForIdle()
    // Files are filtered by suffix and the greatest name is taken, so names must sort in save
    // order for this to be the newest. maxBy throws if none match, and !! fails if the folder is
    // absent.
    val saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        .filter { it.name.endsWith("_edited_image.jpg") }.maxBy { it.name }
    return BitmapFactory.decodeFile(saved.path)
}
