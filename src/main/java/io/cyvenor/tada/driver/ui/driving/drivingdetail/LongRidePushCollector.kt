/*
 * Hands each longRidePushUiState value to a RidePushStateHandler, dropping unfinished handling
 * when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import kotlinx.coroutines.flow.collectLatest

class LongRidePushCollector(
    private val activity: DrivingDetailActivity
) {
    suspend fun collect() {
        activity.viewModel.longRidePushUiState.collectLatest(RidePushStateHandler(activity)::handle)
    }
}
