/*
 * Fills in the numbered document base for the transport business licence. The certificate number
 * and expiry date are read from the loaded document, and the upload part is named "tblImage".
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
 * The transport business licence document of [RegistrationTransportBusinessLicenseActivity]: its
 * certificate number, expiry date and licence photo.
 */
class RegistrationTransportBusinessLicenseViewModel(
    driverRepository: DriverRepositoryImpl,
    getDocumentUseCase: GetDriverDocumentUseCase,
    getDocumentGuideUseCase: GetDocumentGuideUseCase,
    contactUseCase: GetDriverApplicationContactUseCase,
    uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : NumberedDocumentViewModel(
    DocumentField.TransportBusinessLicense, "tblImage",
    driverRepository, getDocumentUseCase, getDocumentGuideUseCase, contactUseCase, uploadDocumentUseCase,
) {

    /**
     * Every edit goes straight into the base class's number, which drives the save button and the
     * upload.
     */
    fun setCertificateNumber(number: String) = setNumber(number)

    /**
     * It always comes from the document, so each reload replaces whatever the driver typed.
     */
    override fun numberOf(document: DriverDocumentModel) = document.tblCertificateNumber.orEmpty()

    /**
     * A null date leaves the picker empty.
     */
    override fun expiryDateOf(document: DriverDocumentModel) = document.tblExpiryDate

    /**
     * An empty picked date arrives here as null.
     */
    override fun uploadParam(number: String, expiryDate: String?) =
        UploadDriverDocumentParam(tblCertificateNumber = number, tblExpiryDate = expiryDate)
}
