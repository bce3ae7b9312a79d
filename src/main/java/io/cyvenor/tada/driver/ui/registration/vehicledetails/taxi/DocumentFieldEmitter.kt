/*
 * Forwards each value's documentField downstream, nulls included; a value that is not a
 * TaxiVehicleDetailsUiState fails the cast.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.model.DocumentField
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentFieldEmitter<T>(
    private val upstream: FlowCollector<DocumentField?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        upstream.emit((value as TaxiVehicleDetailsUiState).documentField)
    }
}
