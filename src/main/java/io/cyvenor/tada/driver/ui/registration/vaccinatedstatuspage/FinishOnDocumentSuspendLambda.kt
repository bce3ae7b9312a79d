package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.DriverDocumentModel

/**
 * Finishes the activity once a document model is emitted.
 */
internal class FinishOnDocumentSuspendLambda(private val activity: RegistrationVaccinatedStatusActivity) :
    suspend (DriverDocumentModel) -> Unit {
    /**
     * The emitted model is never read; its arrival alone closes the activity.
     */
    override suspend fun invoke(p1: DriverDocumentModel) {
        activity.finish()
    }
}
