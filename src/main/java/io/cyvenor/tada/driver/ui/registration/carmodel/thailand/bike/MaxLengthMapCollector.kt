/*
 * Adapts a collector of lengths to accept full UI states, passing on only each state's vehicle
 * identification max length.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class MaxLengthMapCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        downstream.emit(value.vehicleIdentificationEditMaxLength)
    }
}
