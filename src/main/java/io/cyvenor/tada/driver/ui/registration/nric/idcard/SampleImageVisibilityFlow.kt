/*
 * Maps each IdCardUiState to its sampleImageVisibility flag. An unchanged flag is emitted again,
 * so callers that want only changes must filter repeats themselves.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SampleImageVisibilityFlow(
    private val upstream: Flow<IdCardUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This suspends until upstream completes or the calling coroutine is cancelled.
        upstream.collect(SampleImageVisibilityMapper(collector))
    }

    class SampleImageVisibilityMapper(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<IdCardUiState> {
        override suspend fun emit(value: IdCardUiState) {
            downstream.emit(value.sampleImageVisibility)
        }

    }

}
