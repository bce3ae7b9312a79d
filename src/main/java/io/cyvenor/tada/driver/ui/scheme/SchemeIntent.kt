/*
 * Wraps the resolved Intent; nextIntent is what the scheme activity edits and may start.
 */
package io.cyvenor.tada.driver.ui.scheme

import android.content.Intent

sealed class SchemeIntent(val nextIntent: Intent) {
    data class DefaultIntent(val intent: Intent) : SchemeIntent(intent) {
        override fun toString(): String = "DEFAULT(intent=$intent)"
    }
}
