// Stand-in for the AppMetrica analytics SDK's config (io.appmetrica.analytics): the real package rejects the
// placeholder key at newConfigBuilder, and no analytics service can be reached here. Holds the key only.
package io.appmetrica.analytics

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
