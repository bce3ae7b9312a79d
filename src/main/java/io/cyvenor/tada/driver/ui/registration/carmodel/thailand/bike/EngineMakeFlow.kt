package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps UI state to engine make string.
 */
class EngineMakeFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<String> {
    /**
     * Each collect call collects source anew and forwards one string per state, repeats included.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state ->
            collector.emit(state.engineMakeEdit)
        }
    }
}
