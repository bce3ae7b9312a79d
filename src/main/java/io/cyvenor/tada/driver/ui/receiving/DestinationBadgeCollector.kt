/*
 * Pipes destination badge states from the ride view model through ShowToastFilter into
 * ShowMessageHandler. A newer state cancels any mapping or handling still running for an older
 * one.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class DestinationBadgeCollector(private val activity: ReceivingActivity) {
    suspend fun collect() {
        activity.rideViewModel.myDestinationBadgeUiState
            .mapLatest { ShowToastFilter()(it) }
            .collectLatest { ShowMessageHandler(activity)(it) }
    }
}
