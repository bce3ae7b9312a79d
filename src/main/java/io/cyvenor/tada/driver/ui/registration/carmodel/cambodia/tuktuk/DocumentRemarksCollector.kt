/*
 * Forwards a document model to the activity's remarks view, and skips the call entirely for a null
 * model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationKHTukTukDetailsActivity
) {

    suspend operator fun invoke(model: DriverDocumentModel?) {
        activity.setDocumentRemarksView(model ?: return)
    }
}
