/*
 * Collects the view model's document response with collectLatest, so a new value cancels the
 * handling still running for the previous one before DocumentRemarksCollector receives it.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.collectLatest

class DocumentResponseCollector(private val activity: RegistrationDgVaccinatedStatusActivity) {

    suspend fun collect() {
        activity.getViewModel().getDocumentResponse.collectLatest(
            DocumentRemarksCollector(
                activity
            )
        )
    }
}
