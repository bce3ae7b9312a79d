/*
 * Exposes nricEditVisibility as a Boolean flow by collecting source through
 * NricEditVisibilityCollector, so each collect subscribes to source again.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricEditVisibilityFlow(
    private val source: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return source.collect(NricEditVisibilityCollector(collector))
    }
}
