/*
 * Passes each non-null document model to the activity's remarks view; a null model leaves it
 * unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(private val activity: RegistrationNRICActivity) {
    suspend operator fun invoke(model: DriverDocumentModel?) {
        if (model == null) return
        activity.setDocumentRemarksView(model)
    }
}
