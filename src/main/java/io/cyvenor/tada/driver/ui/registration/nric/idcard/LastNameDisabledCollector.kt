/*
 * Forwards only the lastNameTHDisabled flag of each incoming UI state to a downstream Boolean
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class LastNameDisabledCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.lastNameTHDisabled)
    }
}
