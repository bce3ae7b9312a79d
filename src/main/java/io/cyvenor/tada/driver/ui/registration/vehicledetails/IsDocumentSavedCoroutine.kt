/*
 * Suspending function object that extracts the document-saved flag from a vehicle details UI
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

class IsDocumentSavedCoroutine : suspend (VehicleDetailsUiState) -> Boolean {
    override suspend operator fun invoke(it: VehicleDetailsUiState): Boolean {
        return it.isDocumentSaved
    }
}
