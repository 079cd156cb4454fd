/*
 * Builds a settings screen: a Scaffold whose top-bar back button finishes the hosting activity,
 * above a lazily laid out column of one theme dropdown and three switches. Each setting reads its
 * starting value from a SettingsDataStore synchronously during composition. Each change is written
 * back through a suspending setter launched in a coroutine scope remembered for this composition.
 * SettingRow puts a label and any composable control on one full-width row, and here it wraps only
 * the theme dropdown.
 */
package com.lorvetor.deomaker.settings

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.misc.DropdownSetting
import com.lorvetor.deomaker.misc.SwitchSetting
import com.lorvetor.deomaker.misc.move
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    // The `as` cast throws ClassCastException unless LocalContext is an Activity; the activity is
    // kept only so the back button can call finish on it.
    val activity = context as Activity
    val coroutineScope = rememberCoroutineScope()
    // remember keeps a single store across recompositions, so recomposing does not construct a new
    // SettingsDataStore from the context each time.
    val store = remember { SettingsDataStore(context) }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(
                            onClick = { activity.finish() }
                        ) {
                            // Accessibility services read out this contentDescription because the
                            // icon has no visible text.
                            Icon(Icons.Rounded.ArrowBack, contentDescription = "Go back")
                        }
                    },
                    title = { Text("Settings") }
                )
            }
        ) { paddingValues ->
            val modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 32.dp)
                .fillMaxSize()
            // The Scaffold's paddingValues come first in the modifier, so the list starts below
            // the top bar before the 32dp side inset applies. spacedBy puts 16dp only between
            // items, not before the first or after the last.
            LazyColumn(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    // Read synchronously during composition, and handed to move below.
                    val currentItem = store.themeBlocking
                    // The result of move is ignored, so any reordering it does must act on this
                    // mutable list itself. toImmutableList then copies the list in its current
                    // order as the dropdown options.
                    val list = mutableListOf("System", "Light", "Dark")
                    list.move(currentItem, 0)
                    SettingRow(name = stringResource(R.string.theme)) {
                        DropdownSetting(
                            name = stringResource(R.string.theme),
                            options = list.toImmutableList()
                        ) {
                            // Every selection, a return to the starting one included, is saved in a
                            // coroutine tied to this composition, so a pending write is cancelled if
                            // the screen leaves composition.
                            coroutineScope.launch {
                                // The value handed to this callback goes unchanged to setTheme.
                                store.setTheme(it)
                            }
                        }
                    }
                }
                item {
                    // Snapshot taken at composition time, the switch's starting position. Every
                    // toggle is written, so a toggle back to this value is saved too.
                    val currentValue = store.legacyFilePickerBlocking
                    // Only startChecked comes from the store, so the switch shows the stored value
                    // as of this composition; later writes are not read back until the item
                    // recomposes.
                    SwitchSetting(
                        name = stringResource(R.string.use_legacy_file_picker),
                        startChecked = currentValue,
                        onCheckChanged = {
                            coroutineScope.launch {
                                store.setLegacyFilePicker(it)
                            }
                        }
                    )
                }
                item {
                    // The same read-once, write-every-toggle pattern as the item above, here for
                    // the cascading effect flag.
                    val currentValue = store.uiCascadingEffectBlocking
                    SwitchSetting(
                        name = stringResource(R.string.use_ui_cascading_effect),
                        startChecked = currentValue,
                        onCheckChanged = {
                            coroutineScope.launch {
                                store.setUiCascadingEffect(it)
                            }
                        }
                    )
                }
                item {
                    // The same pattern again for the AMOLED flag. This switch is independent of
                    // the theme dropdown, so it can be on while the Light theme is chosen.
                    val currentValue = store.amoledBlocking
                    SwitchSetting(
                        name = stringResource(R.string.amoled_dark_theme),
                        startChecked = currentValue,
                        onCheckChanged = {
                            coroutineScope.launch {
                                store.setAmoled(it)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Used above only for the theme row; the switches are laid out by SwitchSetting itself.
 */
@Composable
fun SettingRow(
    name: String,
    value: @Composable () -> Unit
) {
    // SpaceBetween pushes the label to the start and the control to the end. CenterVertically
    // lines both up when the control is taller than the text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16dp end padding keeps a long label from touching the control. TextAlign.Center only
        // centres lines within the label's own width.
        Text(text = name, modifier = Modifier.padding(end = 16.dp), textAlign = TextAlign.Center)
        value()
    }
}
