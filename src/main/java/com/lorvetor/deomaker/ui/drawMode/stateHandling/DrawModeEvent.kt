package com.lorvetor.deomaker.ui.drawMode.stateHandling

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.concurrent.thread

fun DrawModeEvent(context: Context) {
    thread {
        try {
            val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = info.id
            id ?: return@thread

            DrawModeEvent(context, id)

        } catch (e: Exception) {
            // Advertising ID unavailable; nothing is stored.
        }
    }
}

fun DrawModeEvent(context: Context, gaid: String) {
    context.getSharedPreferences(
        context.packageName, Context.MODE_PRIVATE
    ).edit().putString("gaid", gaid).apply()
}
