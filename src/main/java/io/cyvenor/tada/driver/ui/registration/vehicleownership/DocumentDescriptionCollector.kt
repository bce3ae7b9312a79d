/*
 * Consumes one emitted pair of upload contents and document status, shows a description layout for
 * editable documents and then binds the contents to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

class DocumentDescriptionCollector(
    private val activity: RegistrationVehicleRegistrationRentalAgreementActivity,
) : suspend (Pair<VrraContents, DocumentStatus2?>?) -> Unit {
    override suspend operator fun invoke(pair: Pair<VrraContents, DocumentStatus2?>?) {
        // A null pair or a null status ends the call before anything is bound.
        if (pair == null) return

        val (contents, status) = pair
        if (status == null) return

        // The description needs an editable status and a non-null description, but binding below
        // runs either way.
        if (status.isContentEditable()) {
            contents.description?.let {
                val processor: DocumentGuideProcessor = activity.documentGuideProcessor
                processor.addDescriptionLayout(
                    status, it, activity.binding.uploadDescLayout
                )
            }
        }

        activity.bindUploadContents(contents, status)
    }
}
