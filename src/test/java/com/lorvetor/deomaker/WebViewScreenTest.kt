/*
 * Checks what happens when BASE_URL resolves to a site: the splash must go to the web screen, drop
 * itself from the back stack, and make the WebView load that URL with the stored advertising id
 * added as a query parameter. A NavHost copying MainActivity's routes is hosted in a plain compose
 * rule. LocalContext is swapped for a wrapper whose resources return a test URL.
 */
package com.lorvetor.deomaker

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorvetor.deomaker.ui.drawMode.stateHandling.storeAdvertisingId
import com.lorvetor.deomaker.ui.transformableViews.readAdvertisingId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class WebViewScreenTest {
    // The compose rule's host activity is not in the app's manifest, so it is registered first.
    @get:Rule(order = 0)
    val hostRule = TestRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The registration runs when the rule is applied, before the compose rule launches its
        // host. The statement itself is returned unchanged.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }

    /**
     * Order 1 places the compose rule inside the registration rule.
     */
    @get:Rule(order = 1)
    val rule = createComposeRule()

    // BASE_URL ships blank and the single resource table cannot be swapped per test, so the
    // splash gets a context whose resources answer BASE_URL with a site.
    private class SiteContext(base: Context) : ContextWrapper(base) {
        @Suppress("DEPRECATION")
        private val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            // Only the one-argument getString is overridden, so BASE_URL read any other way
            // returns the shipped value.
            override fun getString(id: Int) =
                if (id == R.string.BASE_URL) "https://site.test/page" else super.getString(id)
        }
        override fun getResources() = res
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @Test
    fun splashWithBaseUrlOpensWebScreenWithStoredId() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The id is stored before composition so the web route's readAdvertisingId finds it.
        storeAdvertisingId(app, "id-1")
        lateinit var navController: NavHostController
        lateinit var root: View
        rule.setContent {
            root = LocalView.current.rootView
            // The wrapper is built from the real context and provided to everything below, so
            // SplashScreen reads BASE_URL through it.
            val context = SiteContext(LocalContext.current)
            navController = rememberNavController()
            CompositionLocalProvider(LocalContext provides context) {
                // The routes as MainActivity declares them.
                NavHost(navController, startDestination = "splash") {
                    composable("splash") { SplashScreen(navController) }
                    // Reads the URL from the same wrapped context, so the web screen gets the test
                    // site.
                    composable("web") { WebViewScreen(context.getString(R.string.BASE_URL), readAdvertisingId(context)) }
                    composable("main") {}
                }
            }
        }
        rule.waitForIdle()
        assertEquals("web", navController.currentDestination?.route)
        // No previous entry means the splash was popped on the way to web, so back would leave the
        // app.
        assertNull(navController.previousBackStackEntry)
        // runOnIdle waits until composition and layout settle, so the WebView is already in the
        // view tree.
        val webView = rule.runOnIdle { root.findWebView()!! }
        // The expected URL shows the id appended as a gaid query parameter.
        assertEquals("https://site.test/page?gaid=id-1", shadowOf(webView).lastLoadedUrl)
    }
}
