package io.cyvenor.tada.driver.ui.registration.vehicledetails

class IsDocumentSavedCoroutine {
    /**
     * Reads the saved flag straight from the given state.
     */
    suspend operator fun invoke(it: VehicleDetailsUiState): Boolean {
        return it.isDocumentSaved
    }
}
