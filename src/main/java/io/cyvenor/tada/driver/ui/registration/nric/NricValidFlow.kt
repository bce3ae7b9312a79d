package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits getNricValid() once per upstream state; repeated equal results are passed on, not
 * filtered.
 */
class NricValidFlow(private val upstream: Flow<NricUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NricValidCollector(collector))
    }

    class NricValidCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<NricUiState> {
        override suspend fun emit(value: NricUiState) {
            collector.emit(value.getNricValid())
        }
    }
}
