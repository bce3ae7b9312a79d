/*
 * Hands a non-null DriverDocumentModel to the activity: loadDocument runs first, then
 * setDocumentRemarksView.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke(model: DriverDocumentModel?) {
        // Null models skip both calls.
        model ?: return

        activity.loadDocument(model)
        activity.setDocumentRemarksView(model)
    }
}
