/*
 * Shows document remarks on the activity for each document model, doing nothing when the model is
 * null.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationCarDetailActivity
) {

    suspend operator fun invoke(model: DriverDocumentModel?) {
        model ?: return
        activity.setDocumentRemarksView(model)
    }
}
