/*
 * User actions the DMV registration screen sends to its view model. They cover back, save, upload
 * and delete taps, an uploaded file, image and sample taps, and a chosen date with its locale.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface RegistrationDmvEvent : UiAction {
    data object OnBackClicked : RegistrationDmvEvent
    data object OnSaveClicked : RegistrationDmvEvent
    data object OnUploadImageClicked : RegistrationDmvEvent
    data class OnImageUploaded(val file: File) : RegistrationDmvEvent
    data class OnImageClicked(val type: ImageSource) : RegistrationDmvEvent
    data object OnImageDeleteClicked : RegistrationDmvEvent
    data class OnSampleClicked(val url: String) : RegistrationDmvEvent

    data class OnDateSelected(
        val year: Int,
        val monthOfYear: Int,
        val dayOfMonth: Int,
        val locale: Locale
    ) : RegistrationDmvEvent
}
