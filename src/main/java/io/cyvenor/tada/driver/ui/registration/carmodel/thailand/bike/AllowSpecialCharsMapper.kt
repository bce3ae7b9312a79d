/*
 * Forwards each CarDetailsUiState downstream as only its
 * vehicleIdentificationEditAllowSpecialChars flag, and emit suspends until the downstream
 * collector has handled it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class AllowSpecialCharsMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.vehicleIdentificationEditAllowSpecialChars)
    }
}
