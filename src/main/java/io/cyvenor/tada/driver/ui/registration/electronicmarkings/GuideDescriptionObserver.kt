/*
 * Builds the guide section from a document guide. The description layout is always added. A sample
 * image layout is added only when the sample images are the electronic-markings kind and include a
 * front image.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentSampleImage

internal class GuideDescriptionObserver(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : suspend (VehicleElectronicMarkingsDocumentGuide) -> Unit {
    override suspend operator fun invoke(guide: VehicleElectronicMarkingsDocumentGuide) {
        // Both layout builders receive this same status type, so the description and the sample
        // image are built for one status.
        val statusType = guide.statusType
        activity.documentGuideProcessor.addDescriptionLayout(
            statusType,
            guide.guideInfo.documentDescriptions,
            activity.binding.descLayout
        )
        // The sample image is only shown when the guide carries a front image for electronic markings
        (guide.guideInfo.documentSampleImages as? DocumentSampleImage.VehicleElectronicMarkings)?.run {
            vehicleElectronicMarkingsFront?.let {
                // Tapping the sample image calls the activity's showPreviewSampleImage.
                activity.documentGuideProcessor.addSampleImageLayout(
                    statusType = statusType,
                    titleRes = R.string.lb_electronic_marking,
                    imageUrl = it,
                    targetLayout = activity.binding.sampleImageLayout,
                    onClick = activity::showPreviewSampleImage
                )
            }
        }
    }
}
