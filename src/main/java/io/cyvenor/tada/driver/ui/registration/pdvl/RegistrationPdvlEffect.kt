/*
 * One-time effects for the PDVL registration UI to act on: finish, start an image upload, or
 * preview an image with sample and rotation flags.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface RegistrationPdvlEffect : UiEffect {


    data object Finish : RegistrationPdvlEffect
    data object UploadImage : RegistrationPdvlEffect
    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ) : RegistrationPdvlEffect
}
