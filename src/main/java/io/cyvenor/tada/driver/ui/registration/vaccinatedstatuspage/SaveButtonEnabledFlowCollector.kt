/*
 * Passes each UI state's isSaveButtonEnabled() result to the wrapped Boolean collector; any other
 * value type fails the cast.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        (value as RegistrationVaccinatedStatusUiState).isSaveButtonEnabled().let { collector.emit(it) }
}
