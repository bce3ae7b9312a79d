/*
 * Adapts a string collector to NRIC UI states by forwarding only the nricEdit text of each state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricEditMapper(private val collector: FlowCollector<String>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricEdit)
    }
}
