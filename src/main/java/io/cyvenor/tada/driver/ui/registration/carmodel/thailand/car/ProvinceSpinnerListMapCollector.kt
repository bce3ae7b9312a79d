package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its province spinner entries and forwards them downstream. */
class ProvinceSpinnerListMapCollector(private val collector: FlowCollector<List<Pair<String, Int>>>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        // The whole list is forwarded on every state, even if unchanged; downstream must tolerate
        // repeats.
        return collector.emit(value.provinceSpinnerList)
    }
}
