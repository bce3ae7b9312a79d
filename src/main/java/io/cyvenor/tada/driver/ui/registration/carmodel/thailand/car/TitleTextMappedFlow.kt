/*
 * Maps the upstream CarUiState flow to its title text, and each collect subscribes upstream again
 * through a mapping collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleTextMappedFlow(
    private val upstream: Flow<CarUiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(TitleTextMappingCollector(collector))
}
