/*
 * Handles failures of a location flow by logging the exception; it emits no fallback location to
 * the collector.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LocationErrorHandler : suspend (FlowCollector<Location>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Location>, exception: Throwable) {
        Timber.e(exception, "Unable to get location")
    }
}
