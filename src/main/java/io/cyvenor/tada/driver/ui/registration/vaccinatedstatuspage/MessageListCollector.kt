/*
 * Converts each emitted list of string resource ids paired with statuses into text and hands it to
 * the activity as status options, dropping the statuses.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class MessageListCollector(private val activity: RegistrationVaccinatedStatusActivity) :
    FlowCollector<List<Pair<Int, VaccinationStatus?>>> {
    override suspend fun emit(value: List<Pair<Int, VaccinationStatus?>>) {
        activity.setStatusOptions(messages = value.map { activity.getString(it.first) })
    }
}
