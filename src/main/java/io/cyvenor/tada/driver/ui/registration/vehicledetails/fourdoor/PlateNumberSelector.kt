/*
 * Picks the licence plate data out of a vehicle details UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.registration.CarPlateData

internal fun VehicleDetailsUiState.PlateNumberSelector(): CarPlateData =
    licensePlateNumber
