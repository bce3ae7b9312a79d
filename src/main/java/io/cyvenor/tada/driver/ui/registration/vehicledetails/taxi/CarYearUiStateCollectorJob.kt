/*
 * Reacts to each distinct change of the car year UI state by calling next() once the view model's
 * current UI state reports the document as saved.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationDgVehicleDetailsActivity.collectCarYearUiState() {
    val carYearUiState = viewModel.uiState
        .mapLatest {
            it.carYearUiState
        }.distinctUntilChanged()
    carYearUiState.collect { settings ->
        if (viewModel.uiState.value.isDocumentSaved) {
            this.next()
        }
    }

}
