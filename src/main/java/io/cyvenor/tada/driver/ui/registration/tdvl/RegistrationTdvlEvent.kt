/*
 * One-off effects the document screen reacts to: closing, previewing an image, or opening upload
 * options for one document side.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface RegistrationTdvlEvent: UiEffect {

    data object Finish: RegistrationTdvlEvent

    data class ShowPreviewImage(
        val type: DocumentSide?,
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ): RegistrationTdvlEvent

    data class UploadImage(val type: DocumentSide): RegistrationTdvlEvent
}
