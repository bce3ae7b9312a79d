package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state of the upstream flow to whether the save button is visible
class SaveVisibilityFlow(private val upstream: Flow<NricUiState>) : Flow<Boolean> {
    /**
     * Each collect collects upstream again and emits one Boolean per upstream state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SaveVisibilityMapCollector(collector))
    }
}
