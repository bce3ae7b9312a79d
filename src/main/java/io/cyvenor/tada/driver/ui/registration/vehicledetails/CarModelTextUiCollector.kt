/*
 * Runs CarModelLoader on each UI state, cancelling a load still running when a newer state
 * arrives, and passes only changed results to CarModelTextCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarModelTextUiCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState.mapLatest { CarModelLoader(it).load() }
            .distinctUntilChanged().collect(CarModelTextCollector(activity))
    }
}
