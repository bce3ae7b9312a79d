/*
 * Passes the addressDisabled value of each received IdCardUiState on to the wrapped Boolean
 * collector, repeated values included.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class AddressDisabledFlowCollector(
    private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<IdCardUiState> {
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.addressDisabled)
    }
}
