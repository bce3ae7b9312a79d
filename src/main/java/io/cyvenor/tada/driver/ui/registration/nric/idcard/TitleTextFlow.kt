/*
 * Exposes a cold flow of titles: collecting it collects the UI state source and forwards each
 * state's titleText downstream in the same order.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to its title text.
internal class TitleTextFlow(private val source: Flow<IdCardUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TitleMapCollector(collector))
    }

    internal class TitleMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<IdCardUiState> {
        override suspend fun emit(value: IdCardUiState) {
            // Nothing is deduplicated here, so an unchanged title is emitted again for every
            // state.
            downstream.emit(value.titleText)
        }
    }
}
