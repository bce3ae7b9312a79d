/*
 * Returns the carModel of the VehicleDetailsUiState it was built with.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class CarModelLoader(private val receiver: VehicleDetailsUiState) {

    fun load() = receiver.carModel
}
