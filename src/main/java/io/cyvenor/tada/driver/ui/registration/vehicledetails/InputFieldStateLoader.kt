/*
 * Returns the carSearchState's inputFieldViewState from the wrapped VehicleDetailsUiState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class InputFieldStateLoader(private val receiver: VehicleDetailsUiState) {

    fun load() = receiver.carSearchState.inputFieldViewState
}
