/*
 * Maps each upstream CarModelUsaUiState to its selectableNumberOfSeats list. Every collect call
 * starts a fresh upstream collection, and equal lists pass through unfiltered.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectableSeatsFlow(private val upstream: Flow<CarModelUsaUiState>) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        upstream.collect { state -> collector.emit(state.selectableNumberOfSeats) }
    }
}
