package io.cyvenor.tada.driver.ui.registration.inspection

import app.document.ImageSource
import app.mvi.UiEffect

/**
 * One-off effects for the screen, kept apart from the persistent State.
 */
sealed interface InspectionEffect : UiEffect {
    /**
     * @param isSampleImage true for sample image, false for actual image.
     */
    data class ShowPreviewImage(val imageType: ImageSource, val isSampleImage: Boolean, val isRotatable: Boolean) : InspectionEffect

    data object UploadImage : InspectionEffect

    data object Finish : InspectionEffect
}
