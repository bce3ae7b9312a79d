/*
 * Exposes save button visibility as a Boolean Flow; collecting it collects upstream, routing every
 * UiState through a new SaveButtonVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityFlow(
    private val upstream: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            SaveButtonVisibilityCollector(collector)
        )
    }
}
