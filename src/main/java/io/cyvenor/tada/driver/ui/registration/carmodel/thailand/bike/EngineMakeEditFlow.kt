package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to whether the engine make edit is disabled. */
class EngineMakeEditFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<Boolean> {
    /**
     * Emits one flag per source state, in order; consecutive equal values are not filtered out.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<CarDetailsUiState> {
            override suspend fun emit(value: CarDetailsUiState) {
                collector.emit(value.engineMakeEditDisabled)
            }
        })
    }
}
