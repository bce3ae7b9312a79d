/*
 * Maps each TaxiVehicleDetailsUiState to the position computed by getSelectedTaxiTypePosition.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaxiTypePositionFlow(
	private val flow: Flow<TaxiVehicleDetailsUiState>,
) : Flow<Int> {

	/**
	 * One emission is made per upstream state, so an unchanged position is emitted again.
	 */
	override suspend fun collect(collector: FlowCollector<Int>) {
		flow.collect { value ->
			collector.emit(value.getSelectedTaxiTypePosition())
		}
	}
}
