/*
 * One-off effects for the DMV screen: finish, start an image upload, or preview an image flagged
 * as sample and rotatable.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface RegistrationDmvEffect : UiEffect {
    data object Finish : RegistrationDmvEffect
    data object UploadImage : RegistrationDmvEffect
    data class ShowPreviewImage(val imageType: ImageSource, val isSampleImage: Boolean, val isRotatable: Boolean) : RegistrationDmvEffect
}
