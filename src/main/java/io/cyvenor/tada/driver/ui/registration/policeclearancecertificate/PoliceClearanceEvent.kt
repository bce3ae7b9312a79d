/*
 * Defines the user actions the police clearance screen receives: back, save, date selection, and
 * certificate image upload, view, sample view, delete and upload completion.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface PoliceClearanceEvent : UiAction {

    data object OnBackClicked : PoliceClearanceEvent

    /**
     * The date arrives as separate integers, so whichever handler receives it must build the date
     * from them and the Locale.
     */
    data class OnReportDateSelected(
        val year: Int,
        val monthOfYear: Int,
        val dayOfMonth: Int,
        val locale: Locale,
    ) : PoliceClearanceEvent

    data object OnSaveClicked : PoliceClearanceEvent

    data object OnUploadCertificateImageClicked : PoliceClearanceEvent
    data class OnCertificateImageClicked(val type: ImageSource) : PoliceClearanceEvent
    data class OnCertificateSampleClicked(val url: String) : PoliceClearanceEvent
    data object OnCertificateImageDeleteClicked : PoliceClearanceEvent
    data class OnCertificateImageUploaded(val file: File) : PoliceClearanceEvent

}
