package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its licence plate number and forwards it downstream. */
class LicensePlateNumberMapCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        // Every state's plate number is forwarded, repeats included; nothing is deduplicated here.
        return collector.emit(value.licensePlateNumberEdit)
    }
}
