/*
 * Supplies Indonesia registration with a FullDocDescSet and FullUploadButtons, each built on first
 * read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.FullDocDescSet
import app.upload.DocumentUploadButtons
import app.upload.FullUploadButtons

class IndonesiaRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: FullDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: FullUploadButtons().also { uploadButtons = it }
}
