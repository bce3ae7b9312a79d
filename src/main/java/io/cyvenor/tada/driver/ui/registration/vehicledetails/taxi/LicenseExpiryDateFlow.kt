/*
 * Narrows a stream of TaxiVehicleDetailsUiState to its license expiry date picker state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseExpiryDateFlow(
	private val flow: Flow<TaxiVehicleDetailsUiState>,
) : Flow<DatePickerUiState> {

	/**
	 * Every upstream state yields one emission, even when the date state has not changed, because
	 * nothing here filters duplicates.
	 */
	override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
		flow.collect { value ->
			collector.emit(value.licenseExpiryDateState)
		}
	}
}
