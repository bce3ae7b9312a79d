/*
 * Exposes registration-input visibility as a flow: every collect re-collects the upstream state
 * flow through an InputVisibleCollector, emitting one Boolean per state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InputVisibleFlow(private val flow: Flow<NricUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(InputVisibleCollector(collector))
    }
}
