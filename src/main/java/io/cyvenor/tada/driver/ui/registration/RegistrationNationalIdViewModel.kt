/*
 * Fills in the numbered document base for the national ID. The number is the one the driver typed,
 * or else the one on file, and the expiry date comes from the document. The upload is named as the
 * NRIC front and carries both values.
 */
package io.cyvenor.tada.driver.ui.registration

import app.driver.repository.DriverRepositoryImpl
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam

/**
 * The national ID (NRIC) document of [RegistrationNationalIdActivity]: its number, expiry date and
 * photo, sent as the NRIC front.
 */
class RegistrationNationalIdViewModel(
    driverRepository: DriverRepositoryImpl,
    getDocumentUseCase: GetDriverDocumentUseCase,
    getDocumentGuideUseCase: GetDocumentGuideUseCase,
    contactUseCase: GetDriverApplicationContactUseCase,
    uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : NumberedDocumentViewModel(
    DocumentField.NRIC, "nricFront",
    driverRepository, getDocumentUseCase, getDocumentGuideUseCase, contactUseCase, uploadDocumentUseCase,
) {

    /** The number the driver typed; null until the first edit. */
    var driverNric: String? = null
        /**
         * Only setNationalIdNumber writes it.
         */
        private set

    /**
     * Keeps the typed number for numberOf and updates the number the base class validates and
     * sends.
     */
    fun setNationalIdNumber(number: String) {
        driverNric = number
        setNumber(number)
    }

    /**
     * Once the driver has typed anything, even after clearing the field, that value takes priority
     * over the stored NRIC on reload.
     */
    override fun numberOf(document: DriverDocumentModel) = driverNric ?: document.nric.orEmpty()

    /**
     * A null date leaves the picker empty.
     */
    override fun expiryDateOf(document: DriverDocumentModel) = document.nricExpiryDate

    /**
     * An empty picked date arrives here as null.
     */
    override fun uploadParam(number: String, expiryDate: String?) =
        UploadDriverDocumentParam(nric = number, nricExpiryDate = expiryDate)
}
