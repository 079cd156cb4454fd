/*
 * Starts MainActivity and checks the app class, analytics activation, theme and Hilt view models.
 * Once the home screen's pick-image text appears, it asks a Hilt-backed provider for each listed
 * view model class by name and checks that the returned instance has that type.
 */
package com.lorvetor.deomaker

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val rule: AppRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsWithAppAnalyticsThemeAndHiltViewModels() {
        val activity = rule.activity
        assertTrue(activity.application is App)
        // The analytics library must already be active with the app's key by the time the activity
        // is up.
        assertEquals("YOUR_APPMETRICA_API_KEY", AppMetrica.activeConfig?.apiKey)
        // A null action bar means the theme supplies no platform action bar.
        assertNull(activity.actionBar)
        rule.waitForText(activity.getString(R.string.pick_image))
        // A delegate that cannot create anything: each view model must come from its checked-in Hilt module.
        val hiltOnly = HiltViewModelFactory.createInternal(activity, object : ViewModelProvider.Factory {})
        val provider = ViewModelProvider(activity, hiltOnly)
        listOf(
            "ui.SharedEditorViewModel", "ui.mainScreen.MainScreenViewModel", "ui.editorScreen.EditorScreenViewModel",
            "ui.drawMode.DrawModeViewModel", "ui.textMode.TextModeViewModel",
            "ui.textMode.textEditorLayout.TextEditorViewModel", "ui.effectsMode.EffectsModeViewModel",
        ).forEach {
            // Names are relative to the app package. A class that is missing or is not a ViewModel
            // fails here, before the provider is asked.
            val type = Class.forName("com.lorvetor.deomaker.$it").asSubclass(ViewModel::class.java)
            // A custom key means the provider cannot reuse an instance stored under the default
            // key, so every lookup goes through the Hilt factory.
            assertTrue(type.isInstance(provider["hilt:$it", type]))
        }
    }
}
