package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricEditMapper(private val collector: FlowCollector<String>) : FlowCollector<NricUiState> {
    /**
     * Projects nricEdit from each state, giving one string per emission, in order.
     */
    override suspend fun emit(value: NricUiState) {
        return collector.emit(value.nricEdit)
    }
}
