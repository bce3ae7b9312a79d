/*
 * Presents a UI state flow as a flow of save button labels, mapping each state as it is collected.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextFlow(
    private val flow: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SaveButtonTextCollector(collector))
    }
}
