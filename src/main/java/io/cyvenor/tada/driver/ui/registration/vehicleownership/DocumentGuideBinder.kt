/*
 * Renders the document guide for vehicle ownership registration from a contents/status pair.
 * Descriptions and sample images go into top and bottom layouts through the activity's
 * documentGuideProcessor, each tagged with the document status, and both image titles are set on
 * the activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isGone
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

class DocumentGuideBinder(
    private val activity: RegistrationVehicleOwnershipActivity,
) {

    operator fun invoke(item: Pair<VehicleOwnershipContents, DocumentStatus2>?) {
        // A null pair hides the registration date button and stops here, so no guide layouts or
        // titles are touched; any non-null pair shows the button.
        activity.binding.originalRegistrationDateBtn.isGone = item == null

        item ?: return
        val (contents, status) = item

        contents.topDescription?.let {
            activity.documentGuideProcessor.addDescriptionLayout(
                statusType = status,
                descriptionList = it,
                targetLayout = activity.binding.vehicleLogCardDescLayout,
            )
        }
        val topImageUrl = contents.topImageUrl
        val topImageTitleResId = contents.topImageTitleRes
        topImageUrl?.let {
            activity.documentGuideProcessor.addSampleImageLayout(
                statusType = status,
                titleRes = topImageTitleResId,
                imageUrl = it,
                targetLayout = activity.binding.vehicleLogCardSampleImageLayout,
                onClick = activity::showPreviewSampleImage,
            )
        }
        // The top title is set even when topImageUrl is null, so topImageTitleRes must resolve to
        // a string resource in every case.
        activity.binding.vehicleLogCardImageTitle.text = activity.context.getString(topImageTitleResId)


        contents.bottomDescription?.let {
            activity.documentGuideProcessor.addDescriptionLayout(
                statusType = status,
                descriptionList = it,
                targetLayout = activity.binding.subDescLayout,
            )
        }
        val bottomImageUrl = contents.bottomImageUrl
        val bottomImageTitleResId = contents.bottomImageTitleRes

        // The bottom image falls back to the top image's title when it has none of its own
        val imageTitleResId = bottomImageTitleResId ?: topImageTitleResId
        bottomImageUrl?.let {
            activity.documentGuideProcessor.addSampleImageLayout(
                statusType = status,
                titleRes = imageTitleResId,
                imageUrl = it,
                targetLayout = activity.binding.subSampleImageLayout,
                onClick = activity::showPreviewSampleImage,
            )
        }
        // Like the top title, this is set whether or not a bottom image was added; with no bottom
        // title of its own it shows the top title's text.
        activity.binding.subImageTitle.text = activity.context.getString(imageTitleResId)
    }

}
