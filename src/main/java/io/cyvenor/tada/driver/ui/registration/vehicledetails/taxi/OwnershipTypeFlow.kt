/*
 * Narrows a stream of TaxiVehicleDetailsUiState to its selected ownership type.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnershipTypeFlow(
	private val flow: Flow<TaxiVehicleDetailsUiState>,
) : Flow<OwnershipType?> {

	/**
	 * A null selectedOwnershipType is emitted as null rather than skipped, and repeated equal
	 * values are forwarded each time.
	 */
	override suspend fun collect(collector: FlowCollector<OwnershipType?>) {
		flow.collect { value ->
			collector.emit(value.selectedOwnershipType)
		}
	}
}
