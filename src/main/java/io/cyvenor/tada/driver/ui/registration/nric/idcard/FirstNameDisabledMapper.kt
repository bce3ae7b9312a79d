/*
 * Passes on the firstNameENDisabled flag of every state it receives to the wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class FirstNameDisabledMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<IdCardUiState> {
    override suspend fun emit(
        value: IdCardUiState
    ) {
        // Suspends until the downstream emit completes, so slow consumers slow the source.
        downstream.emit(value.firstNameENDisabled)
    }
}
