/*
 * Passes each distinct, non-null title text from the UI state to the view model's
 * resetCarDocuments, so a repeat of an equal title triggers no reset.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationDgVehicleDetailsActivity.collectTitleTextUiState() {
    val resetDocumentUploadForms = viewModel.uiState
        .mapLatest(TaxiVehicleDetailsUiState::titleText)
        .distinctUntilChanged()
        .filterNotNull()

    resetDocumentUploadForms
        .collect {
            viewModel.resetCarDocuments(it)
        }

}
