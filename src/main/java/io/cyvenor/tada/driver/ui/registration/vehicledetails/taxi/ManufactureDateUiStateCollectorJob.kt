/*
 * Sends each distinct, non-null carYearUiState from the UI state to a
 * ManufactureDateUiStateEmitter, which shows it on the manufacture date button.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationDgVehicleDetailsActivity.collectManufactureDateUiState() {
    viewModel.uiState
        .mapLatest { it.carYearUiState }
        .distinctUntilChanged()
        .filterNotNull()
        .collect(ManufactureDateUiStateEmitter(this))
}
