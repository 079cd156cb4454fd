/*
 * Reads one string from the app's private preferences file, which is named after its package.
 */
package com.lorvetor.deomaker.ui.transformableViews

import android.content.Context

/**
 * The advertising id that storeAdvertisingId stored under "gaid", or null when none was stored.
 */
fun readAdvertisingId(context: Context): String? {
    return context.getSharedPreferences(
        context.packageName, Context.MODE_PRIVATE
    ).getString("gaid", null)
}
