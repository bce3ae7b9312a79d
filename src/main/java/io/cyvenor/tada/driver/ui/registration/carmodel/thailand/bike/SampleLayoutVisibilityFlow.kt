/*
 * Exposes sampleLayoutVisibility from an upstream CarDetailsUiState flow as a Boolean flow, with
 * SampleLayoutVisibilityCollector wrapping the caller's collector on each collect.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityFlow(
    private val upstream: Flow<CarDetailsUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SampleLayoutVisibilityCollector(collector))
    }
}
