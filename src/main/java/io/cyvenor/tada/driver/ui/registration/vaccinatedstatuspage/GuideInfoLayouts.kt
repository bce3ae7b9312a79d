/*
 * Builds the vaccinated-status guide from a VaccinationDocumentGuide. The vaccinated proof text
 * becomes a description layout in the image upload guide container. The sample image URL becomes a
 * sample image layout in the sample image container, and that layout's preview calls go to
 * PreviewSampleImageCallback. Each part is added only when its data is the VaccinatedStatus
 * variant and has a non-null vaccinatedProof.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.AdditionalDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage

/**
 * 서류 가이드 레이아웃들 생성
 */
internal class GuideInfoLayouts(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (VaccinationDocumentGuide?) -> Unit {
    override suspend fun invoke(statusInfo: VaccinationDocumentGuide?) {
        // A null guide adds nothing.
        statusInfo ?: return

        // The same status type goes to both processor calls below.
        val documentType = statusInfo.statusType
        // The two safe casts below are checked separately, so a guide can add the description, the
        // sample image, both or neither.
        val guideInfo = statusInfo.guideInfo

        (guideInfo.additionalDescriptions as? AdditionalDescription.VaccinatedStatus)
                ?.vaccinatedProof
                ?.let { proof ->
                    activity.documentGuideProcessor.addDescriptionLayout(
                            documentType,
                            proof,
                            activity.binding.imageUploadGuideLayout
                    )
                }

        (guideInfo.documentSampleImages as? DocumentSampleImage.VaccinatedStatus)
                ?.vaccinatedProof
                ?.let { sampleImageUrl ->
                    activity.documentGuideProcessor.addSampleImageLayout(
                            documentType,
                            statusInfo.sampleImageTitleRes,
                            sampleImageUrl,
                            activity.binding.sampleImageLayout,
                            PreviewSampleImageCallback(activity)
                    )
                }
    }
}
