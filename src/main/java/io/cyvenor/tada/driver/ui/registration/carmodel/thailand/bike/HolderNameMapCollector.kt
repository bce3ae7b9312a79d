/*
 * A collector adapter that takes CarDetailsUiState values and emits only their holderNameEdit
 * string to the wrapped collector, in order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

public class HolderNameMapCollector(private val collector: FlowCollector<String>) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.holderNameEdit)
    }
}
