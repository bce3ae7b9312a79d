/*
 * Feeds live device locations into RouteCollector to extend the ride's drawn route.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import location3.LocationClient
import location3.locationFlow
import logging.Logger

internal suspend fun drawLiveRoute(locationClient: LocationClient, viewModel: RideStatusState) {
    val locationFlow = locationClient.locationFlow(false)

    // Conflate drops stale fixes while collection lags, and catch logs upstream location errors
    // and ends the flow.
    locationFlow
        .conflate()
        .catch { e -> Logger.e("Unable to get location", e) }
        .collect(RouteCollector(viewModel))
}
