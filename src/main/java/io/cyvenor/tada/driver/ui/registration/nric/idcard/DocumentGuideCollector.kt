/*
 * Reacts to each document guide by having the activity's guide processor build the description
 * views and, when an NRIC front sample exists, a front-side sample image view that opens a preview
 * through ImagePreviewInvoker.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentSampleImage

internal class DocumentGuideCollector(private val activity: RegistrationIdCardActivity) : suspend (IdCardDocumentGuide) -> Unit {
    override suspend operator fun invoke(documentStatus: IdCardDocumentGuide) {
        activity.documentGuideProcessor.run {
            // Descriptions are added on every emission, whether or not a sample image follows.
            addDescriptionLayout(documentStatus.statusType, documentStatus.guideInfo.documentDescriptions, activity.binding.descLayout)

            // The sample image is only shown when the guide provides an NRIC front sample.
            (documentStatus.guideInfo.documentSampleImages as? DocumentSampleImage.Nric)?.nricFront?.let {
                addSampleImageLayout(documentStatus.statusType, R.string.idcard_front, it, activity.binding.sampleImageLayout, ImagePreviewInvoker(activity))
            }
        }
    }
}
