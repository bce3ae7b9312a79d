/*
 * Returns the state's isSaveButtonEnabled flag unchanged; the class keeps no state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class SaveButtonEnabledFunction() {

    suspend operator fun invoke(
        state: VehicleDetailsUiState
    ): Boolean = state.isSaveButtonEnabled

}
