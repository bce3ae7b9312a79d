/*
 * Supplies Vietnam registration with a BikeDocDescSet and ExtraDocumentUploadButtons, each built
 * on first read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.BikeDocDescSet
import app.upload.DocumentUploadButtons
import app.upload.ExtraDocumentUploadButtons

class VietnamRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: BikeDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: ExtraDocumentUploadButtons().also { uploadButtons = it }
}
