/*
 * Forwards the province spinner selection position of each CarDetailsUiState to the wrapped Int
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class ProvinceSelectionCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        val provinceSpinnerSelection = value.getProvinceSpinnerSelectionPosition()
        // This call suspends until the downstream collector has handled the value.
        collector.emit(provinceSpinnerSelection)
    }
}
