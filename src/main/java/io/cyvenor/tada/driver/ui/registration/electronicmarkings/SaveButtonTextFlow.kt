/*
 * String flow derived from a UiState flow: each collection subscribes to the source through a new
 * SaveButtonTextCollector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextFlow(private val source: Flow<UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(
        SaveButtonTextCollector(collector)
    )
}
