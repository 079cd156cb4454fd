// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics): the real package rejects the
// placeholder key and no analytics service can be reached here. Records the activation and sends nothing.
package io.appmetrica.analytics

import android.content.Context

object AppMetrica {
    @Volatile
    var activeConfig: AppMetricaConfig? = null
        private set

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        activeConfig = config
    }
}
