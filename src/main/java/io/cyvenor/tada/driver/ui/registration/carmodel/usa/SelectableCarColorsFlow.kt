/*
 * Exposes the selectable car colors of each UI state as a cold flow of Int and String pairs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectableCarColorsFlow(
    private val source: Flow<CarModelUsaUiState>
) : Flow<List<Pair<Int, String>>> {

    /**
     * Each collector gets its own pass over source.
     */
    override suspend fun collect(collector: FlowCollector<List<Pair<Int, String>>>) {
        source.collect(
            SelectableCarColorsMapper(collector)
        )
    }
}
