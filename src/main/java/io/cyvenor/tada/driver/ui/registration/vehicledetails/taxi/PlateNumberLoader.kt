package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.model.registration.CarPlateData

/**
 * Loads the plate number for taxi
 *
 * @receiver UI state which holds the license plate number
 * @return the plate number of the taxi
 */
internal suspend fun TaxiVehicleDetailsUiState.plateNumberLoader(): CarPlateData
        = licensePlateNumber
