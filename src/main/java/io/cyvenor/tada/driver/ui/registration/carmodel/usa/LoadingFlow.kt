package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the loading flag of each UI state emitted by the source.
 */
class LoadingFlow(private val source: Flow<CarModelUsaUiState>) : Flow<Boolean> {
    /**
     * Each collect call subscribes to the source again; values are neither cached nor deduplicated
     * here.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadingFlowMapper(collector))
    }
}
