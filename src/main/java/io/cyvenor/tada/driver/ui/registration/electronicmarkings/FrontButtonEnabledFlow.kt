/*
 * Turns a UiState flow into the front button's enabled flag. Collecting it collects the source,
 * with the downstream collector wrapped in FrontButtonEnabledMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FrontButtonEnabledFlow(
    private val source: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FrontButtonEnabledMapCollector(collector))
    }
}
