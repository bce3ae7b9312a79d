package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each spinner list as the status options; order is kept, so item i matches value[i].
 */
internal class ProofDocumentsCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<List<Pair<Int, VaccinationStatus?>>?> {
    override suspend fun emit(value: List<Pair<Int, VaccinationStatus?>>?) {
        activity.setStatusOptions(value.orEmpty().map { (first) -> activity.getString(first) })
    }
}
