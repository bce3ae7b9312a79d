/*
 * Exposes nricBackUrl as a String flow: each collect subscribes to source afresh through
 * NricBackUrlCollector and emits one value per state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricBackUrlFlow(
    private val source: Flow<UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NricBackUrlCollector(collector))
    }
}
