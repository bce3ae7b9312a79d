/*
 * Connects Timber to Crashlytics: calling init once plants the tree below, and after that every
 * Timber call passes through its log method.
 */
package app.telemetry

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class LogSetup {

    companion object {

        fun init() {
            Timber.plant(CrashlyticsTree())
        }

        /**
         * Sends errors to Crashlytics as recorded exceptions and every other priority as a log line.
         */
        private class CrashlyticsTree : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority == Log.ERROR) {
                    FirebaseCrashlytics.getInstance()
                        .log(message)
                    // The t ?: Exception(message) fallback means an error logged without a
                    // throwable still records one, with the message as its text.
                    FirebaseCrashlytics.getInstance()
                        .recordException(t ?: Exception(message))
                } else {
                    // Other priorities become one line holding the priority number, tag and
                    // message, e.g. "p: 3, t: null, m: ..." for an untagged debug call.
                    FirebaseCrashlytics.getInstance()
                        .log("p: $priority, t: $tag, m: $message")
                }
            }
        }
    }
}
