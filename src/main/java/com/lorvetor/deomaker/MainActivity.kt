/*
 * Runs the whole Compose UI in one Hilt-enabled activity. Inside the editor theme it builds a
 * single NavHost whose string routes switch between a splash screen, a web view, the main screen
 * and an image editor. The remembered NavController is passed to the screens so they can navigate.
 */
package com.lorvetor.deomaker

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lorvetor.deomaker.ui.navigation.QuickEditNavigation
import com.lorvetor.deomaker.ui.theme.EditorTheme
import com.lorvetor.deomaker.ui.transformableViews.readAdvertisingId
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EditorTheme {
                val context = LocalContext.current
                val navController = rememberNavController()
                // The graph always opens on "splash"; route strings must match exactly when
                // navigating.
                NavHost(navController, startDestination = "splash") {
                    composable("splash") { SplashScreen(navController) }
                    composable("web") {
                        // The advertising id is read before the base URL is resolved
                        val advertisingId = readAdvertisingId(context)
                        WebViewScreen(context.getString(R.string.BASE_URL), advertisingId)
                    }
                    composable("main") { MainScreen(navController) }
                    composable(route = "editor/{uri}") { backStackEntry ->
                        val uriArg = backStackEntry.arguments!!.getString("uri")
                        val uri = Uri.parse(uriArg)
                        // The top-level controller is passed along with the parsed image URI.
                        QuickEditNavigation(baseNavController=navController,imageUri=uri)
                    }
                }
            }

        }
    }
}
