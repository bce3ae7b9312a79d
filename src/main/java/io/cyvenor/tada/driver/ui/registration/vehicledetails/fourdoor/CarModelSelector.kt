package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

/**
 * Reads only carModel; the other state fields are ignored.
 */
private fun VehicleDetailsUiState.CarModelSelector(): String =
    carModel
