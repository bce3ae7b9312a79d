/*
 * Emits vaccinatedProofImageButtonVisibility for each upstream value. Values that are not a
 * RegistrationVaccinatedStatusUiState fail the cast with ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class VaccinatedProofImageVisibilityMapper<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as RegistrationVaccinatedStatusUiState).vaccinatedProofImageButtonVisibility)
    }
}
