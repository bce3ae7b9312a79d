/*
 * Picks the nullable editable flag out of the taxi vehicle UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal fun EditableStateMapper(uiState: TaxiVehicleDetailsUiState): Boolean? {
    return uiState.isEditable
}
