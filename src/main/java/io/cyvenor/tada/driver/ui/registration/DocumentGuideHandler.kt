/*
 * Applies an insurance document guide state to the activity: it fills the description layout,
 * binds commercial insurance data and refreshes the upload buttons, each using the state's status
 * type.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType

class DocumentGuideHandler(
    private val activity: RegistrationInsuranceActivity
) {
    suspend operator fun invoke(state: InsuranceDocumentGuide?) {
        // A null state leaves the screen untouched.
        if (state == null) return

        val statusType: DocumentStatusType = state.statusType
        activity.documentGuideProcessor.addDescriptionLayout(
            statusType,
            state.guideInfo.documentDescriptions,
            activity.binding.descLayout
        )
        activity.bindCommercialInsurance(state.driverDocumentModel, statusType, state)
        activity.refreshUploadButtons(statusType)
    }
}
