/*
 * Emits the saveButtonText of every VehicleDetailsUiState downstream, so consecutive identical
 * strings are also passed on.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextMapper(
    private val downstream: FlowCollector<String>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        downstream.emit(value.saveButtonText)
    }
}
