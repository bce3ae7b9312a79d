/*
 * Reads the save-button enabled flag from a UI state, as a suspending mapping function.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class SaveButtonEnabledMapper : suspend (VehicleDetailsUiState) -> Boolean {
    override suspend operator fun invoke(uiState: VehicleDetailsUiState): Boolean =
        uiState.isSaveButtonEnabled
}
