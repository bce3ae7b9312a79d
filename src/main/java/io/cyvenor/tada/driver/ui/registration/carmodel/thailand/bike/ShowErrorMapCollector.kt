package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to whether the model year field shows its error. */
class ShowErrorMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CarDetailsUiState> {
    /**
     * Emits one Boolean per state, so repeated states send the same flag again downstream.
     */
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.getCarModelYearEditShowError())
    }
}
