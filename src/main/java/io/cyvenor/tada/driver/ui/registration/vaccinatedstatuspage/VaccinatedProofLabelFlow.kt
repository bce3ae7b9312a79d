package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state of [upstream] to the proof image button label. */
class VaccinatedProofLabelFlow(
    private val upstream: Flow<RegistrationVaccinatedStatusUiState>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // An exception thrown upstream or downstream propagates out of collect; nothing here
        // catches it.
        upstream.collect(VaccinatedProofLabelMapCollector(collector))
    }
}
