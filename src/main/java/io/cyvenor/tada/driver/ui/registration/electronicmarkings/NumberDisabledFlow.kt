/*
 * Narrows a UiState flow to the number-disabled Boolean; each collect wraps the given collector in
 * a NumberDisabledCollector and collects upstream with it.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NumberDisabledFlow(
    private val upstream: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            NumberDisabledCollector(collector)
        )
    }
}
