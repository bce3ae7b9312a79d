/*
 * Supplies Ethiopia registration with a LicenseDocDescSet and DefaultUploadButtons, each built on
 * first read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.LicenseDocDescSet
import app.upload.DefaultUploadButtons
import app.upload.DocumentUploadButtons

class EthiopiaRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: LicenseDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: DefaultUploadButtons().also { uploadButtons = it }
}
