/*
 * Maps each destination badge state with StateMapper and passes the result to a new
 * BannerDestinationCollector. Newer states cancel work still pending on older ones.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class MyBadgeUiStateCollector(private val activity: ReceivingActivity) {
    suspend fun collect() {
        activity.rideViewModel.myDestinationBadgeUiState
            .mapLatest { StateMapper(it) }
            .collectLatest { BannerDestinationCollector(activity).emit(it) }
    }
}
