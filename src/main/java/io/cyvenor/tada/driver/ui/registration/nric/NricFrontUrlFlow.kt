/*
 * Exposes nricFrontUrl as a String flow; each collect runs source through NricFrontUrlCollector,
 * so emissions follow the timing of source.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricFrontUrlFlow(
    private val source: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NricFrontUrlCollector(collector))
    }
}
