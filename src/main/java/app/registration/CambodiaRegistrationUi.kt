/*
 * Supplies Cambodia registration with a ProfilePictureDocDescSet and PrivateDriverUploadButtons,
 * each built on first read and then reused by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.ProfilePictureDocDescSet
import app.upload.DocumentUploadButtons
import app.upload.PrivateDriverUploadButtons

class CambodiaRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: ProfilePictureDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: PrivateDriverUploadButtons().also { uploadButtons = it }
}
