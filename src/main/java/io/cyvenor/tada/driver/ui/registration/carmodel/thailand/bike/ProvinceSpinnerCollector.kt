/*
 * Forwards each CarDetailsUiState's provinceSpinnerList of String and Int pairs to the wrapped
 * collector, so that collector sees only the list.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class ProvinceSpinnerCollector(
    private val collector: FlowCollector<List<Pair<String, Int>>>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.provinceSpinnerList)
    }
}
