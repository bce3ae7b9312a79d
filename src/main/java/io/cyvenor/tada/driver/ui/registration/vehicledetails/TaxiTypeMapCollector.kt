/*
 * Converts each UI state to a taxi type position with getSelectedTaxiTypePosition and passes it to
 * the wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class TaxiTypeMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<VehicleDetailsUiState>{
    override suspend fun emit(value: VehicleDetailsUiState) { collector.emit(getSelectedTaxiTypePosition(value)) }
}
