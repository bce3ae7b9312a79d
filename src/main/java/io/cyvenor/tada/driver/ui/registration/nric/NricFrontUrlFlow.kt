package io.cyvenor.tada.driver.ui.registration.nric

import xg.Flow
import xg.FlowCollector

class NricFrontUrlFlow(
    private val source: Flow<NricUiState>
) : Flow<String> {
    /**
     * Emits one front URL per state in source order, with nothing cached between collections.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NricFrontUrlCollector(collector))
    }
}
