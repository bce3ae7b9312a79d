/*
 * User actions on the national ID screen, each carrying the data its handler needs, such as the
 * typed number, picked date parts or uploaded file.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface NationalIdEvent : UiAction {
    data object OnBackClicked : NationalIdEvent
    data object OnUploadNationalIdImageClicked : NationalIdEvent
    data class OnNationalIdSampleClicked(val url: String) : NationalIdEvent
    data class OnNationalIdNumberChanged(val nationalIdNumber: String) : NationalIdEvent
    /**
     * The picked date arrives as separate numbers plus a locale rather than as a formatted string.
     */
    data class OnExpiryDateSelected(val year: Int, val monthOfYear: Int, val dayOfMonth: Int, val locale: Locale) :
        NationalIdEvent
    data class OnNationalIdImageUploaded(val file: File) : NationalIdEvent
    data class OnNationalIdImageClicked(val type: ImageSource) : NationalIdEvent
    data object OnNationalIdImageDeleteClicked : NationalIdEvent
    data object OnSaveClicked : NationalIdEvent
}
