/*
 * Feeds the activity's view model UI state through VehicleIdentificationFlow into
 * VehicleIdentificationEditCollector, skipping consecutive equal values so the edit field is
 * touched only on change.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateCollectionJob(
    private val activity: RegistrationTHBikeModelActivity
) {

    /**
     * Suspends until the upstream flow completes or the calling coroutine is cancelled.
     */
    suspend fun invoke(scope: CoroutineScope) {
        VehicleIdentificationFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(VehicleIdentificationEditCollector(activity))
    }

}
