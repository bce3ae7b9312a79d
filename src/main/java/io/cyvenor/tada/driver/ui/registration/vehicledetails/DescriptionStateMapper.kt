package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class DescriptionStateMapper {
    /**
     * Passes the description state through as-is, Hidden included, to the collector.
     */
    suspend operator fun invoke(uiState: VehicleDetailsUiState): DescriptionUiState =
        uiState.descriptionUiState
}
