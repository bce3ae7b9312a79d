/*
 * One-shot effects the view model emits for the screen to run once: preview an image, open upload
 * options, or close the activity.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface DashCamEffect : UiEffect {
    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean
    ) : DashCamEffect

    data object UploadImage : DashCamEffect
    data object Finish : DashCamEffect
}
