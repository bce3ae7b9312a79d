/*
 * Groups three companion functions for OkHttp interceptor setup, Activity navigation reporting and
 * initialization; all three bodies are empty, so calling them does nothing.
 */
package app.telemetry

import android.app.Activity
import android.content.Context
import okhttp3.OkHttpClient

class Tracking {

    companion object {

        // No-op.
        fun addNetworkInterceptor(builder: OkHttpClient.Builder) {
        }

        // No-op.
        fun Activity.sendNavigation(uri: String) {
        }

        // No-op.
        fun init(context: Context) {
        }
    }
}
