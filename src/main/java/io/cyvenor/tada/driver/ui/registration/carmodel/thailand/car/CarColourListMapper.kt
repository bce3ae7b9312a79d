/*
 * Forwards each CarUiState's carColourSpinnerList to the wrapped collector, without filtering or
 * dropping repeated lists.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourListMapper(
    private val collector: FlowCollector<List<Pair<String, String>>>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carColourSpinnerList)
    }
}
