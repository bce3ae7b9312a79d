/*
 * Exposes nricLabel as a String flow by collecting source through NricLabelCollector; no value is
 * filtered or deduplicated along the way.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricLabelFlow(
    private val source: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NricLabelCollector(collector))
    }
}
