/*
 * Lists the one-shot effects the screen reacts to: start an image upload, close the screen, or
 * preview an image. A preview is flagged as sample or not and as rotatable or not.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface RegistrationTransportBusinessLicenseEffect : UiEffect {
    data object UploadTblImage : RegistrationTransportBusinessLicenseEffect
    data object Finish : RegistrationTransportBusinessLicenseEffect
    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ) : RegistrationTransportBusinessLicenseEffect
}
