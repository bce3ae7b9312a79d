/*
 * Maps view model UI states through CarPictureVisibilityMapper and feeds changed results to
 * CarImageVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class LifecycleUiStateObserverBody(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // Only the newest state's mapping runs to completion, and the collector never receives the
        // same value twice in a row.
        activity.viewModel.uiState
            .mapLatest(CarPictureVisibilityMapper())
            .distinctUntilChanged()
            .collect(CarImageVisibilityCollector(activity))
    }
}
