/*
 * Forwards only the idCardNumberDisabled flag of each incoming UI state to a downstream Boolean
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class IdCardNumberDisabledCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.idCardNumberDisabled)
    }
}
