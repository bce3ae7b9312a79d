/*
 * Builds a cold flow by hand: every collect starts a new collection of the source and forwards
 * each state's engineCcEdit in order, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its engine CC text. */
class EngineCcFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<CarDetailsUiState> {
            override suspend fun emit(value: CarDetailsUiState) {
                collector.emit(value.engineCcEdit)
            }
        })
    }
}
