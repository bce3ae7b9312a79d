/*
 * Passes on vaccinatedProofImageFileUrlInfo from each upstream value, including null. Any value
 * that is not a RegistrationVaccinatedStatusUiState makes the cast throw ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class VaccinatedProofImageUrlInfoMapper<T>(private val collector: FlowCollector<FileUrlInfo?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as RegistrationVaccinatedStatusUiState).vaccinatedProofImageFileUrlInfo)
    }
}
