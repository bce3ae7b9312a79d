/*
 * Supplies Thailand registration with an EmptyDocDescSet and RegionalDriverUploadButtons, each
 * built on first read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.EmptyDocDescSet
import app.upload.DocumentUploadButtons
import app.upload.RegionalDriverUploadButtons

class ThailandRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: EmptyDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: RegionalDriverUploadButtons().also { uploadButtons = it }
}
