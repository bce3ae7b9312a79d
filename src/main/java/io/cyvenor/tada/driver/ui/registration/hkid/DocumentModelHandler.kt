/*
 * Shows a non-null driver document model on the activity, then sets its remarks view from the same
 * model; null is ignored.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentModelHandler(
    private val activity: RegistrationDgHKIDActivity,
) {
    fun handle(model: DriverDocumentModel?) {
        if (model == null) return

        activity.showDocument(model)
        activity.setDocumentRemarksView(model)
    }
}
