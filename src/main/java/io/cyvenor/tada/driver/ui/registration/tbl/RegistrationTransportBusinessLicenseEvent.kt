package io.cyvenor.tada.driver.ui.registration.tbl

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

/**
 * Sealed, so a `when` over events must cover every case, and adding an event forces each handler
 * to change.
 */
sealed interface RegistrationTransportBusinessLicenseEvent : UiAction {
    /**
     * TBL image is clicked.
     * @param type
     */
    data class OnTblImageClicked(val type: ImageSource) : RegistrationTransportBusinessLicenseEvent

    /**
     * TBL sample is clicked.
     * @param url
     */
    data class OnTblSampleClicked(val url: String) : RegistrationTransportBusinessLicenseEvent

    /**
     * Upload button is clicked.
     */
    data object OnUploadTblImageClicked : RegistrationTransportBusinessLicenseEvent

    /**
     * TBL image is uploaded.
     * @param file
     */
    data class OnTblImageUploaded(val file: File) : RegistrationTransportBusinessLicenseEvent

    /**
     * Delete button is clicked.
     */
    data object OnTblImageDeleteClicked : RegistrationTransportBusinessLicenseEvent

    /**
     * Back button is clicked.
     */
    data object OnBackClicked : RegistrationTransportBusinessLicenseEvent

    /**
     * Save button is clicked.
     */
    data object OnSaveClicked : RegistrationTransportBusinessLicenseEvent

    /**
     * Expiry date is selected.
     */
    data class OnExpiryDateSelected(
        val year: Int,
        val monthOfYear: Int,
        val dayOfMonth: Int,
        val locale: Locale,
    ) : RegistrationTransportBusinessLicenseEvent

    /**
     * Certificate number is changed.
     */
    data class OnCertificateNumberChanged(val number: String) : RegistrationTransportBusinessLicenseEvent
}
