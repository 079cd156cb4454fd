package com.lorvetor.deomaker.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The user's settings. The *Blocking reads wait for the stored value on the calling thread.
 */
class SettingsDataStore(context: Context) {

    private val dataStore = storeFor(context.applicationContext)

    val themeBlocking: String get() = read(THEME, "System")
    val legacyFilePickerBlocking: Boolean get() = read(LEGACY_FILE_PICKER, false)
    val uiCascadingEffectBlocking: Boolean get() = read(UI_CASCADING_EFFECT, false)
    val amoledBlocking: Boolean get() = read(AMOLED, false)

    suspend fun setTheme(theme: String) = write(THEME, theme)
    suspend fun setLegacyFilePicker(enabled: Boolean) = write(LEGACY_FILE_PICKER, enabled)
    suspend fun setUiCascadingEffect(enabled: Boolean) = write(UI_CASCADING_EFFECT, enabled)
    suspend fun setAmoled(enabled: Boolean) = write(AMOLED, enabled)

    private fun <T> read(key: Preferences.Key<T>, default: T): T =
        runBlocking { dataStore.data.first()[key] ?: default }

    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    companion object {
        private val THEME = stringPreferencesKey("theme")
        private val LEGACY_FILE_PICKER = booleanPreferencesKey("legacy_file_picker")
        private val UI_CASCADING_EFFECT = booleanPreferencesKey("ui_cascading_effect")
        private val AMOLED = booleanPreferencesKey("amoled")

        // DataStore allows one active instance per file, so every SettingsDataStore shares it.
        private val stores = HashMap<String, DataStore<Preferences>>()

        private fun storeFor(context: Context): DataStore<Preferences> = synchronized(stores) {
            val file = context.preferencesDataStoreFile("settings")
            stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } }
        }
    }
}
