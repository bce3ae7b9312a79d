/*
 * Forwards each CarDetailsUiState downstream as the result of
 * getVehicleIdentificationEditShowHint, calling it once for each emitted state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class ShowHintMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) =
        collector.emit(value.getVehicleIdentificationEditShowHint())

}
