/*
 * Passes on the lastNameENDisabled flag of every received state to the wrapped collector, in
 * arrival order.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class LastNameDisabledMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(
        value: IdCardUiState
    ) {
        downstream.emit(value.lastNameENDisabled)
    }
}
