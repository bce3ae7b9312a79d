/*
 * Supplies the fallback registration with a MinimalDocDescSet and DeliveryDriverUploadButtons,
 * each built on first read and reused afterwards by this instance.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.driver.docdesc.MinimalDocDescSet
import app.upload.DeliveryDriverUploadButtons
import app.upload.DocumentUploadButtons

class DefaultRegistrationUi : RegistrationUi() {
    /**
     * Stays null until registrationDesc is first read.
     */
    private var desc: BaseDocDescSet? = null
    private var uploadButtons: DocumentUploadButtons? = null

    override val registrationDesc: BaseDocDescSet
        get() = desc ?: MinimalDocDescSet().also { desc = it }

    override val registrationUploadButton: DocumentUploadButtons
        get() = uploadButtons ?: DeliveryDriverUploadButtons().also { uploadButtons = it }
}
