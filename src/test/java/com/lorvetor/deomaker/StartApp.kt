/*
 * Launches the app's launcher activity under Robolectric with native graphics and lets it run for
 * a while. It then writes a PNG of the window and a text file listing every text and content
 * description on screen. Texts are gathered by walking the view tree to each Compose root and
 * visiting its unmerged semantics tree depth first.
 */
package com.lorvetor.deomaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start command's runner (not a test): launches the app and saves its screen under target/start/. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The launcher intent is resolved from the manifest, and !! ends the run if the app
        // declares none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<android.app.Activity>(launch).use { scenario ->
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            scenario.onActivity { activity ->
                val out = File("target/start").apply { mkdirs() }
                val view = activity.window.decorView
                // The bitmap matches the decor view's size. A zero width or height would make
                // createBitmap throw.
                val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(shot))
                File(out, "screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val texts = mutableListOf<String>()
                // Texts from every Compose root under the decor view are appended in view-tree
                // order.
                roots(view).forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
                // The postfix ends the file in a newline, so an empty list writes a single
                // newline.
                File(out, "texts.txt").writeText(texts.joinToString("\n", postfix = "\n"))
                println("${activity.javaClass.name}: ${out.absolutePath}/screen.png\n" + texts.joinToString("\n"))
            }
        }
    }

    /**
     * Descent stops at a RootForTest, because everything inside a Compose root is reached through
     * its semantics tree instead.
     */
    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        // Texts are kept as they are and content descriptions are put in brackets, so the two can
        // be told apart. Unmerged nodes list a label and its icon separately.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
        node.children.forEach { collect(it, texts) }
    }
}
