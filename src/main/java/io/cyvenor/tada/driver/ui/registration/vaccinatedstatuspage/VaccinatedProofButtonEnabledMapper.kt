/*
 * Emits vaccinatedProofImageButtonEnabled from each upstream value. Any value that is not a
 * RegistrationVaccinatedStatusUiState makes the cast throw ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class VaccinatedProofButtonEnabledMapper<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as RegistrationVaccinatedStatusUiState).vaccinatedProofImageButtonEnabled)
    }
}
