/*
 * Turns a flow of vaccinated-status UI states into a flow of the date picker visibility flag.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DatePickerVisibilityFlow(private val upstream: Flow<RegistrationVaccinatedStatusUiState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the given collector anew, so each subscriber gets its own
        // upstream collection.
        upstream.collect(DatePickerVisibilityFlowCollector(collector))
    }
}
