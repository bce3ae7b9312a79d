/*
 * A cold Flow of each UI state's document field: every collect call collects upstream anew through
 * a fresh DocumentFieldEmitter, passing nulls on unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentFieldFlow(private val upstream: Flow<TaxiVehicleDetailsUiState>) :
    Flow<DocumentField?> {

    override suspend fun collect(collector: FlowCollector<DocumentField?>) {
        upstream.collect(DocumentFieldEmitter(collector))
    }
}
