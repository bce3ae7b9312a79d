/*
 * Picks the car model string out of a vehicle details UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal fun VehicleDetailsUiState.CarModelSelector(): String =
    carModel
