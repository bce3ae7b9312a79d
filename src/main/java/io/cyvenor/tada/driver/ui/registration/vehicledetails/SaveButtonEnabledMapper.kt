package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class SaveButtonEnabledMapper {
    /**
     * Returns the state's own flag unchanged; no other field is consulted.
     */
    suspend operator fun invoke(uiState: VehicleDetailsUiState): Boolean =
        uiState.isSaveButtonEnabled
}
