/*
 * Extracts the editable flag from a vehicle-details UI state snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class EditableStateMapper {
    suspend fun map(state: VehicleDetailsUiState) = state.isEditable
}
