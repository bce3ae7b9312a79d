/*
 * Derives a flow of engineMakeEdit strings from a CarUiState flow by wrapping each collector in an
 * EngineMakeFlowCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineMakeFlow(private val source: Flow<CarUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(EngineMakeFlowCollector(collector))
    }
}
