/*
 * Passes on the lastNameENEdit string of every received state to the wrapped collector, in arrival
 * order.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class LastNameEditMapper(
    private val downstream: FlowCollector<String>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(
        value: IdCardUiState
    ) {
        downstream.emit(value.lastNameENEdit)
    }
}
