/*
 * User actions sent from the PDVL registration screen. The data objects are plain signals, while
 * the data classes carry the clicked image type, the uploaded file or the sample URL.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File

sealed interface RegistrationPdvlEvent : UiAction {
    data object OnBackClicked : RegistrationPdvlEvent
    data object OnSaveClicked : RegistrationPdvlEvent
    data object OnUploadImageClicked : RegistrationPdvlEvent
    data class OnImageClicked(val type: ImageSource) : RegistrationPdvlEvent
    data object OnImageDeleteClicked : RegistrationPdvlEvent
    data class OnImageUploaded(val file: File) : RegistrationPdvlEvent
    data class OnSampleClicked(val url: String) : RegistrationPdvlEvent

}
