/*
 * Turns the UiState flow into a String flow by collecting source through NricEditMapper, which
 * receives the downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricStateFlow(
    private val source: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NricEditMapper(collector))
    }
}
