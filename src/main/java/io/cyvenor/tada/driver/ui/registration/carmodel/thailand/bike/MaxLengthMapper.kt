package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to its vehicle identification max length.
class MaxLengthMapper(
    private val upstream: Flow<CarDetailsUiState>
) : Flow<Int> {
    /**
     * Every collect call opens a new upstream collection with its own mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxLengthMapCollector(collector))
    }
}
