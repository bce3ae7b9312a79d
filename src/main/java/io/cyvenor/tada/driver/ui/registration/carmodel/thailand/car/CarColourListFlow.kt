/*
 * Exposes a CarUiState flow as a flow of string pairs, subscribing upstream again on every collect
 * through CarColourListMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarColourListFlow(
    private val upstream: Flow<CarUiState>
) : Flow<List<Pair<String, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
        upstream.collect(CarColourListMapper(collector))
    }
}
