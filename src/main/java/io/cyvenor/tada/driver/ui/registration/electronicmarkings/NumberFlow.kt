/*
 * Streams the electronic markings number text from UiState updates by collecting upstream with a
 * NumberCollector around each caller's collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NumberFlow(
    private val upstream: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            NumberCollector(collector)
        )
    }
}
