/*
 * Passes each non-null driver document model to the activity's remarks view setup.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationIdCardActivity
) : suspend (DriverDocumentModel?) -> Unit {

    override suspend operator fun invoke(model: DriverDocumentModel?) {
        // A null emission leaves the current remarks view untouched.
        model ?: return
        activity.setDocumentRemarksView(model)
    }
}
