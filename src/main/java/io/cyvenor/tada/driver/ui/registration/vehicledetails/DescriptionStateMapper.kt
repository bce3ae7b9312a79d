/*
 * Pulls the description part out of a vehicle-details UI state, as a suspending mapping function.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class DescriptionStateMapper : suspend (VehicleDetailsUiState) -> DescriptionUiState {
    override suspend operator fun invoke(uiState: VehicleDetailsUiState): DescriptionUiState =
        uiState.descriptionUiState
}
