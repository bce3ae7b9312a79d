/*
 * Logs a failed location lookup together with its throwable and emits nothing to the given
 * collector.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun LocationErrorLogger(collector: FlowCollector<in Location>, error: Throwable) {
    Timber.e(error, "Unable to get location")
}
