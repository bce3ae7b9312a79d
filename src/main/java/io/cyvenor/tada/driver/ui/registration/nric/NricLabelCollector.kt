package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricLabelCollector(private val collector: FlowCollector<String>) : FlowCollector<NricUiState> {
    /**
     * Suspends until the downstream emit returns, so a slow consumer holds back the source.
     */
    override suspend fun emit(value: NricUiState) {
        return collector.emit(value.nricLabel)
    }
}
