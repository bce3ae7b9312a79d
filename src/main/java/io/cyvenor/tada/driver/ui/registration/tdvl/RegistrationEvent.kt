/*
 * Lists the screen's user actions as UiAction events; each image click, upload, delete or upload
 * request names the DocumentSide it targets, and OnSampleClicked carries only a URL.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File

sealed interface RegistrationEvent : UiAction {
    data class OnImageClicked(val type: DocumentSide, val imageType: ImageSource) : RegistrationEvent
    data class OnImageUploaded(val file: File, val type: DocumentSide) : RegistrationEvent
    data class OnImageDeleted(val type: DocumentSide) : RegistrationEvent
    data object OnSaveClicked : RegistrationEvent
    data object OnBackClicked : RegistrationEvent
    
    data class OnUploadImageClicked(val type: DocumentSide) : RegistrationEvent
    data class OnSampleClicked(val url: String) : RegistrationEvent
}
