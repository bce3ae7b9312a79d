/*
 * Forwards the provinceSpinnerEnabled value of each received CarUiState to the wrapped collector,
 * repeated values included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class ProvinceSpinnerEnabledMapper(
        private val result: FlowCollector<Boolean>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        result.emit(value.provinceSpinnerEnabled)
    }
}
