/*
 * One-shot effects the national ID screen emits: finish the screen, start an image upload, or
 * preview an image.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface NationalIdEffect : UiEffect {
    data object Finish : NationalIdEffect
    data object UploadNationalIdImage : NationalIdEffect
    data class ShowPreviewImage(val imageType: ImageSource, val isSampleImage:Boolean, val isRotatable: Boolean) : NationalIdEffect
}
