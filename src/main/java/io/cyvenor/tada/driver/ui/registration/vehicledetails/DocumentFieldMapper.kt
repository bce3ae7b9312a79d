/*
 * Receives vehicle-details UI states and emits each state's document field to the wrapped
 * collector, suspending until that collector has handled it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.FlowCollector

class DocumentFieldMapper(private val collector: FlowCollector<DocumentField>) :
    FlowCollector<VehicleDetailsUiState> {
    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.documentField)
    }
}
