/*
 * Exposes the documentField of every VehicleDetailsUiState as a flow; each collect call collects
 * the wrapped flow through its own new DocumentFieldCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentFieldFlow(
    private val flow: Flow<VehicleDetailsUiState>
) : Flow<DocumentField?> {

    override suspend fun collect(
        collector: FlowCollector<DocumentField?>
    ) =
        flow.collect(DocumentFieldCollector(collector))

}
