/*
 * Extracts the car plate data from the USA car model UI state, usable as a flow mapping step.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.model.registration.CarPlateData

class CarPlateMapper : suspend (CarModelUsaUiState) -> CarPlateData {

    override suspend fun invoke(state: CarModelUsaUiState): CarPlateData {
        return state.carPlate
    }
}
