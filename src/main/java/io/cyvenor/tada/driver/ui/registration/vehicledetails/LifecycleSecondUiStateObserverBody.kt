/*
 * Maps view model UI states through LicenseFrontVisibilityMapper and feeds changed results to
 * CarDecalVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class LifecycleSecondUiStateObserverBody(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // mapLatest cancels an unfinished mapping when a newer state arrives, and
        // distinctUntilChanged skips values equal to the previous one.
        activity.viewModel.uiState
            .mapLatest(LicenseFrontVisibilityMapper())
            .distinctUntilChanged()
            .collect(CarDecalVisibilityCollector(activity))
    }
}
