/*
 * Fills the HKID screen's guide area from a registration guide. Descriptions go into the
 * description container, and an NRIC sample image goes into the sample image container. Both are
 * added only when the guide's status type is content-editable, and a null guide adds nothing.
 * Tapping the sample image opens a preview through the activity.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

class DocumentGuideHandler(
    private val activity: RegistrationDgHKIDActivity,
) {
    fun handle(guide: RegistrationNRICGuide?) {
        if (guide == null) return

        val type = guide.statusType
        if (type.isContentEditable()) {
            activity.documentGuideProcessor.addDescriptionLayout(
                type,
                guide.guideInfo.documentDescriptions,
                activity.binding.descLayout,
            )
        }

        // The safe cast gives null for any sample image variant other than Nric, so no sample
        // layout is added then.
        val sampleImage = (guide.guideInfo.documentSampleImages as? DocumentSampleImage.Nric)?.nric
        if (sampleImage != null && type.isContentEditable()) {
            activity.documentGuideProcessor.addSampleImageLayout(
                type,
                // string resource id of the document name
                2131887537,
                sampleImage,
                activity.binding.sampleImageLayout,
            ) {
                activity.showPreviewSampleImage(it)
            }
        }
    }
}
