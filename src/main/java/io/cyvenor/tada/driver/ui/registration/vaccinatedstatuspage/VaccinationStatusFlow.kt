/*
 * Turns a flow of UI states into a flow of their vaccination statuses. Collecting wraps the
 * downstream collector, so each upstream state is forwarded as its status, null included, and
 * repeated statuses are not filtered.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state of the upstream flow to its vaccination status.
class VaccinationStatusFlow(private val upstream: Flow<RegistrationVaccinatedStatusUiState>) :
    Flow<VaccinationStatus?> {
    override suspend fun collect(collector: FlowCollector<VaccinationStatus?>) {
        upstream.collect(VaccinationStatusCollector(collector))
    }

    class VaccinationStatusCollector(private val collector: FlowCollector<VaccinationStatus?>) :
        FlowCollector<RegistrationVaccinatedStatusUiState> {
        override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
            // Suspends until downstream has handled the status.
            collector.emit(value.vaccinationStatus)
        }
    }
}
