/*
 * Selects whether the document has been saved from the UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class ObserveDocumentSavedLambda {
    suspend fun invoke(state: TaxiVehicleDetailsUiState): Boolean = state.isDocumentSaved
}
