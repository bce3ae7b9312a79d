/*
 * Forwards shouldHideAuthorisationLetterImage of each VehicleDetailsUiState to the wrapped Boolean
 * collector, repeated values included, once per state in arrival order.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

class ShouldHideAuthorisationLetterImageCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.shouldHideAuthorisationLetterImage)
    }

}
