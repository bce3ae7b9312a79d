/*
 * Forwards only the lastNameTHEdit text of each incoming UI state to a downstream String
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class LastNameCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.lastNameTHEdit)
    }
}
