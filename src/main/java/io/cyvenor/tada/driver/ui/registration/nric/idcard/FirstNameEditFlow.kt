/*
 * Maps a flow of IdCardUiState onto its firstNameTHEdit text, acting as a hand-written map
 * operator.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstNameEditFlow(private val source: Flow<IdCardUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call collects the source again, so the flow stays cold.
        source.collect(FirstNameEditMapper(collector))
    }

    class FirstNameEditMapper(private val downstream: FlowCollector<String>) : FlowCollector<IdCardUiState> {
        override suspend fun emit(value: IdCardUiState) = downstream.emit(value.firstNameTHEdit)
    }
}
