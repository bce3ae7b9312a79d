/*
 * Derives a Boolean flow of sample layout visibility from the upstream CarUiState flow, and each
 * collect starts a new upstream collection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityFlow(
    private val upstream: Flow<CarUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(SampleLayoutMappingCollector(collector))
}
