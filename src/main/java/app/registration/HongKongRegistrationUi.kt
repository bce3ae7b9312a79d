/*
 * Supplies Hong Kong registration with an NricPdvlDocDescSet and ReducedUploadButtons, each built
 * on first read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.NricPdvlDocDescSet
import app.upload.DocumentUploadButtons
import app.upload.ReducedUploadButtons

class HongKongRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: NricPdvlDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: ReducedUploadButtons().also { uploadButtons = it }
}
