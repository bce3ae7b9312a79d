/*
 * Turns a UiState flow into the sample layout's visibility flag. Collecting it collects the source
 * through a SampleLayoutVisibilityMapCollector that wraps the downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityFlow(
    private val source: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SampleLayoutVisibilityMapCollector(collector))
    }
}
