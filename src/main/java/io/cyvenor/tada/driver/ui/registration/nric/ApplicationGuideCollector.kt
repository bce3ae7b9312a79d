/*
 * Fills the NRIC screen's guide area from a guide value. Document descriptions go into the
 * description layout and an NRIC sample image goes into the sample image layout, both through the
 * activity's document guide processor. A null guide adds nothing.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

class ApplicationGuideCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(guide: RegistrationNRICGuide?) {
        guide?.also { applicationBriefGuide ->
            val statusType = applicationBriefGuide.statusType
            // Descriptions are added only for editable status types. The sample image check below
            // repeats the same condition, so a non-editable guide adds nothing here.
            if (statusType.isContentEditable) {
                val documentDescriptions = applicationBriefGuide.guideInfo.documentDescriptions
                val descLayout = activity.binding.descLayout
                activity.documentGuideProcessor.addDescriptionLayout(
                    statusType,
                    documentDescriptions,
                    descLayout
                )
            }

            // The sample image is shown only when the samples are the Nric variant with a non-null
            // nric URL. Any other variant, or a null at any level, is skipped without error.
            applicationBriefGuide.guideInfo.documentSampleImages?.also { sampleGuide ->
                (sampleGuide as? DocumentSampleImage.Nric)?.also { nricSampleGuide ->
                    nricSampleGuide.nric?.also { sampleImage ->
                        if (statusType.isContentEditable) {
                            val sampleImageLayout = activity.binding.sampleImageLayout
                            // Tapping the sample passes its URL to SampleImagePreviewCallback,
                            // which opens the activity's image preview.
                            activity.documentGuideProcessor.addSampleImageLayout(
                                statusType = statusType,
                                titleRes = R.string.driver_image_title_nric,
                                imageUrl = sampleImage,
                                targetLayout = sampleImageLayout,
                                onClick = SampleImagePreviewCallback(activity)
                            )
                        }
                    }
                }
            }
        }
    }
}
