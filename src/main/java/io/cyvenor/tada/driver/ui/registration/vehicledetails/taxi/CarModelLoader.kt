/*
 * Returns the car model string held in the given UI state, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class CarModelLoader {
    suspend fun load(state: TaxiVehicleDetailsUiState): String {
        return state.carModel
    }
}
