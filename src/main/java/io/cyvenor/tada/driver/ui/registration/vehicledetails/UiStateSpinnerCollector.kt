/*
 * Maps UI states through the loader, dropping a mapping still running when a newer state arrives,
 * and forwards only results that differ from the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateSpinnerCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState.mapLatest(LicensePlateLoader())
            .distinctUntilChanged().collect(PlateNumberEmitter(activity))
    }
}
