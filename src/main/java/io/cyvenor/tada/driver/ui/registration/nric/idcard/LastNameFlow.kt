package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its lastNameTHEdit text. */
class LastNameFlow(
    private val upstream: Flow<IdCardUiState>
) : Flow<String> {
    /**
     * Each collect subscribes to upstream afresh, and every state yields one text, even an
     * unchanged one.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LastNameCollector(collector))
    }
}
