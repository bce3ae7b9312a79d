/*
 * Maps each UiState emitted upstream to its nricValid flag, one Boolean per state, in upstream
 * order.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricValidFlow(private val upstream: Flow<UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NricValidCollector(collector))
    }

    class NricValidCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            // The upstream waits here until the downstream collector has handled the value.
            collector.emit(value.nricValid)
        }
    }
}
