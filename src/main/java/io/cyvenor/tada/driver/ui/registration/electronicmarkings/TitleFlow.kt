/*
 * Turns a UiState flow into the title text. Collecting it collects the source through a
 * TitleMapCollector that wraps the downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlow(
    private val source: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TitleMapCollector(collector))
    }
}
