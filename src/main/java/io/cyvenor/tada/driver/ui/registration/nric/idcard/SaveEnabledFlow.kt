package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every UI state to whether the save button should be enabled.
class SaveEnabledFlow(
    private val source: Flow<IdCardUiState>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<IdCardUiState> {
            override suspend fun emit(value: IdCardUiState) {
                // Emits once per source state, repeats included, and does not skip unchanged
                // values.
                collector.emit(value.isSaveButtonEnabled())
            }
        })
    }
}
