/*
 * Drives the start flow through MainActivity: splash to home, a refused pick-image permission, and
 * a settings change that makes picking use the legacy picker. Robolectric shadows record the
 * permission requests and started activities. The test reads what the activity asked for, feeds
 * results back by hand and checks the next intent the activity started.
 */
package com.lorvetor.deomaker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorvetor.deomaker.settings.SettingsActivity
import com.lorvetor.deomaker.settings.SettingsDataStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest {
    @get:Rule
    val rule: AppRule = createAndroidComposeRule<MainActivity>()

    /**
     * Strings come from the activity's resources, so the test follows whatever locale is active.
     */
    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun startsThroughSplashToHome() {
        rule.waitForText(text(R.string.pick_image))
        rule.onNodeWithText(text(R.string.settings)).assertExists()
        val activity = rule.activity
        // The splash left the back stack, so back leaves the app.
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionShowsPermissionDeniedView() {
        rule.waitForText(text(R.string.pick_image))
        rule.onNodeWithText(text(R.string.pick_image)).performClick()
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Exactly one permission is requested, as a one-element array.
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions)
        rule.runOnUiThread {
            // The refusal is delivered by calling the activity's result callback with the request
            // code it recorded.
            rule.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
            )
        }
        rule.onNodeWithText(text(R.string.go_to_settings)).performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        // The settings intent must open this app's details page through a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + rule.activity.packageName, intent.dataString)
        // The pick-image text is still present, so the refusal did not take the home screen away.
        rule.onNodeWithText(text(R.string.pick_image)).assertExists()
    }

    @Test
    fun changedSettingIsReadBackAndPicksWithLegacyPicker() {
        rule.waitForText(text(R.string.settings))
        rule.onNodeWithText(text(R.string.settings)).performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        // Only the target is checked here. The shadow just records the intent, so the settings
        // activity is launched separately below from that same intent.
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        // The legacy file picker's switch is the first of the three.
        val legacySwitch = { rule.onAllNodes(isToggleable())[0] }

        ActivityScenario.launch<SettingsActivity>(intent).use {
            // Reads the stored flag fresh on every call, so waitUntil polls the persisted value,
            // not the switch's look.
            val stored = { SettingsDataStore(rule.activity).legacyFilePickerBlocking }
            legacySwitch().performClick()
            // Each click waits for its write to land before the next click, so the three toggles
            // never overlap pending saves.
            rule.waitUntil(10_000) { stored() }
            // A toggle back to the starting value is saved too.
            legacySwitch().performClick()
            rule.waitUntil(10_000) { !stored() }
            legacySwitch().performClick()
            rule.waitUntil(10_000) { stored() }
            // Leaving through the back arrow closes this instance before a second one is opened to
            // read the value back.
            rule.onNodeWithContentDescription("Go back").performClick()
        }
        ActivityScenario.launch<SettingsActivity>(intent).use {
            // A fresh activity shows the switch on only if it loaded the value from storage.
            legacySwitch().assertIsOn()
        }

        // With the permission already granted, the click goes straight to the picker without a
        // permission request.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        rule.onNodeWithText(text(R.string.pick_image)).performClick()
        val picker = shadowOf(rule.activity).nextStartedActivityForResult.intent
        // ACTION_GET_CONTENT with an image wildcard type is what marks the legacy picker here.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
    }
}
