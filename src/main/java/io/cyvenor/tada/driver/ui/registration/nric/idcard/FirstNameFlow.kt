/*
 * Maps each IdCardUiState from upstream to its firstNameENEdit text, with a fresh mapper wrapping
 * each collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstNameFlow(
    private val upstream: Flow<IdCardUiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call starts its own upstream collection, so collectors share no state.
        upstream.collect(FirstNameMapper(collector))
    }

    class FirstNameMapper(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<IdCardUiState> {

        override suspend fun emit(value: IdCardUiState) {
            downstream.emit(value.firstNameENEdit)
        }
    }

}
