package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the car maker disabled flag of each UI state. */
class CarMakerDisabledMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        // Forwards every state's flag. Repeated values are not filtered out here.
        collector.emit(value.carMakerEditDisabled)
    }
}
