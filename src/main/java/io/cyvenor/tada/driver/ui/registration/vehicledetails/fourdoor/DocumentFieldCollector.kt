/*
 * Maps each VehicleDetailsUiState to its documentField and forwards it, nulls included, to the
 * wrapped collector, one emit per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.FlowCollector

class DocumentFieldCollector(
    private val collector: FlowCollector<DocumentField?>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.documentField)
    }
}
