/*
 * Extracts the description sub-state from a vehicle-details UI state snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class DescriptionStateMapper {
    suspend fun map(state: VehicleDetailsUiState) = state.descriptionUiState
}
