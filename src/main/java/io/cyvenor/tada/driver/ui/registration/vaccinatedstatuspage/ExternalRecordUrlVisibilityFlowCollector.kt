/*
 * Passes the external record URL text visibility flag of each UI state to the wrapped Boolean
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class ExternalRecordUrlVisibilityFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The unchecked cast throws ClassCastException for any value that is not a UI state.
     */
    override suspend fun emit(value: T) =
        (value as RegistrationVaccinatedStatusUiState).externalRecordUrlTextVisibility
            .let { collector.emit(it) }
}
