/*
 * Forwards the colour spinner list of every received UI state downstream, one emission per state,
 * with no filtering of repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
class CarColourListMapCollector(
    private val collector: FlowCollector<List<Pair<String, String>>>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.carColourSpinnerList)
    }
}
