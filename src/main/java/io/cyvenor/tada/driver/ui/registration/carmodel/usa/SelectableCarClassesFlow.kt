package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the selectable car classes of each UI state emitted by the source.
 */
class SelectableCarClassesFlow(private val source: Flow<CarModelUsaUiState>) :
    Flow<List<String>> {
    /**
     * Every collection subscribes to the source anew and maps every state, including repeated
     * ones.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(SelectableCarClassesFlowMapper(collector))
    }
}
