/*
 * Reads the document-saved flag from a vehicle details UI state, as a suspend function.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class DocumentSavedSuspendLambda : suspend (VehicleDetailsUiState) -> Boolean {
    override suspend fun invoke(state: VehicleDetailsUiState): Boolean = state.isDocumentSaved
}
