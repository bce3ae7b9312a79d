/*
 * Forwards each UI state's vaccinatedProofImageButtonLabel downstream, one emit per state;
 * VaccinatedProofLabelFlow wraps each collector it receives with it.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class VaccinatedProofLabelMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {
    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
        collector.emit(value.vaccinatedProofImageButtonLabel)
    }
}
