/*
 * Reads the nullable editable flag from a UI state, passing null through unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

class IsEditableCoroutine {
    suspend operator fun invoke(it: VehicleDetailsUiState) :Boolean?{
        return it.isEditable
    }
}
