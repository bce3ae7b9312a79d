package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state of the upstream flow to whether the save button is enabled.
internal class FlowCollectingUiStateJob(
    private val uiState: Flow<CarDetailsUiState>
) : Flow<Boolean> {

    /**
     * Emits once per upstream state, repeats included, as no distinct filter is applied.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        uiState.collect {
            collector.emit(it.isSaveButtonEnabled())
        }
    }
}
