/*
 * Adapts a String collector to CarDetailsUiState by forwarding only each state's
 * licensePlateNumberEdit, without filtering out repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class LicensePlateNumberCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.licensePlateNumberEdit)
    }
}
