/*
 * Saves the advertising ID to private preferences from a worker thread, and declares the closed
 * set of draw-mode events: undo, redo, toolbar and picker changes, and a drag's start, moves and
 * end.
 */
package com.lorvetor.deomaker.ui.drawMode.stateHandling

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.concurrent.thread

fun fetchAdvertisingId(context: Context) {
    // The lookup blocks, so it runs off the caller's thread; a null id or any exception stores
    // nothing.
    thread {
        try {
            val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: return@thread

            storeAdvertisingId(context, id)

        } catch (e: Exception) {
            // Advertising ID unavailable; nothing is stored.
        }
    }
}

fun storeAdvertisingId(context: Context, gaid: String) {
    // The preferences file is named after the package; apply() writes asynchronously, and a repeat
    // call overwrites "gaid".
    context.getSharedPreferences(
        context.packageName, Context.MODE_PRIVATE
    ).edit().putString("gaid", gaid).apply()
}

sealed class DrawModeEvent {

    object OnUndo : DrawModeEvent()

    object OnRedo : DrawModeEvent()

    data class UpdateToolbarExtensionVisibility(
        val isVisible: Boolean
    ) : DrawModeEvent()

    /**
     * A non-null color becomes the selected color. A null isVisible flips the picker.
     */
    data class ToggleColorPicker(
        val color: Color?,
        val isVisible: Boolean?
    ) : DrawModeEvent()

    data class OnDragStart(val offset: Offset) : DrawModeEvent()

    data class OnDrag(val offset: Offset) : DrawModeEvent()

    object OnDragEnd : DrawModeEvent()
}
