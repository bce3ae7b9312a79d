/*
 * Collector adapter that turns each incoming CarUiState into its licensePlateNumberDisabled value
 * and emits it downstream, one output per input.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class LicenseDisabledMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.licensePlateNumberDisabled)
    }
}
