/*
 * Emits the model year edit text of each incoming UI state to the wrapped downstream collector, in
 * arrival order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
class CarModelYearMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.carModelYearEdit)
    }
}
