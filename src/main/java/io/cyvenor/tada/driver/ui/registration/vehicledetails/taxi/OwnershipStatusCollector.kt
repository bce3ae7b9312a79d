/*
 * Narrows each UI state to its ownership-status spinner list before passing it to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.FlowCollector

class OwnershipStatusCollector(
    private val collector: FlowCollector<List<OwnershipType>>,
) : FlowCollector<TaxiVehicleDetailsUiState> {

    /**
     * Every state produces an emission, even when the list equals the previous one.
     */
    override suspend fun emit(value: TaxiVehicleDetailsUiState) {
        collector.emit(value.ownershipStatusSpinnerList)
    }
}
