/*
 * Defines the document descriptions, upload buttons and title that a registration screen needs,
 * and picks a concrete set by region code.
 */
package app.registration

import app.driver.docdesc.BaseDocDescSet
import app.upload.DocumentUploadButtons
import io.cyvenor.tada.driver.model.RegionConfiguration

abstract class RegistrationUi {
    abstract val registrationDesc: BaseDocDescSet
    abstract val registrationUploadButton: DocumentUploadButtons
    /**
     * Subclasses keep this shared RegistrationTitle unless they override it.
     */
    open val registrationTitle: RegistrationTitle get() = RegistrationTitle

    companion object {
        /**
         * Each call builds a new instance, so the cached values in a subclass last only as long as
         * the object returned here. Any code not listed, including an empty string, falls back to
         * DefaultRegistrationUi.
         */
        fun getRegistrationUIFactory(region: String): RegistrationUi = when (region) {
            RegionConfiguration.VIETNAM.code -> VietnamRegistrationUi()
            RegionConfiguration.CAMBODIA.code -> CambodiaRegistrationUi()
            RegionConfiguration.ETHIOPIA.code -> EthiopiaRegistrationUi()
            RegionConfiguration.INDONESIA.code -> IndonesiaRegistrationUi()
            RegionConfiguration.THAILAND.code -> ThailandRegistrationUi()
            RegionConfiguration.HONGKONG.code -> HongKongRegistrationUi()
            else -> DefaultRegistrationUi()
        }
    }
}
