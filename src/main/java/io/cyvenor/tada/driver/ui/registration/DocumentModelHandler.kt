/*
 * Hands each non-null driver document model to the activity to set its remarks view; null models
 * are ignored.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentModelHandler(
    private val activity: RegistrationInsuranceActivity
) : suspend (DriverDocumentModel?) -> Unit {
    override suspend operator fun invoke(model: DriverDocumentModel?) {
        if (model == null) return
        activity.setDocumentRemarksView(model)
    }
}
