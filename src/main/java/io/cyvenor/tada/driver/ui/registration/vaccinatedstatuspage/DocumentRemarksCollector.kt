/*
 * Passes each non-null driver document to the activity's remarks view setup; a null document
 * returns early, so this call changes nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class DocumentRemarksCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (DriverDocumentModel?) -> Unit {
    override suspend operator fun invoke(document: DriverDocumentModel?) {
        document ?: return
        activity.setDocumentRemarksView(document)
    }
}
