package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the UI state to the save button text. */
class SaveButtonTextFlow(
    private val flow: Flow<CarDetailsUiState>
) : Flow<String> {
    /**
     * Each collect call starts its own separate collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(SaveButtonTextMapper(collector))
}
