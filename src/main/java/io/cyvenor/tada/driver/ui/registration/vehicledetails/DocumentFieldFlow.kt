/*
 * Turns a flow of vehicle-details UI states into a flow of document fields, collecting the source
 * through DocumentFieldMapper, which passes each state's field downstream.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to its document field
class DocumentFieldFlow(private val state: Flow<VehicleDetailsUiState>) : Flow<DocumentField> {
    override suspend fun collect(collector: FlowCollector<DocumentField>) {
        state.collect(DocumentFieldMapper(collector))
    }
}
