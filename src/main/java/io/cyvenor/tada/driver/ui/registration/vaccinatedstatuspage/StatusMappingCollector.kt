/*
 * Adapts a collector of vaccination statuses to accept whole UI states, forwarding each state's
 * vaccinationStatus, null included, to downstream.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class StatusMappingCollector(
    private val downstream: FlowCollector<VaccinationStatus?>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {

    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) =
        downstream.emit(value.vaccinationStatus)
}
