/*
 * Enumerates document image slots, looked up by ordinal position.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

enum class DocumentImageType {
    CarPictureFront,
    LicenseFront,
    LicenseBack,
    VehicleRegistrationFront,
    AuthorisationLetter,
    HireCarPermit;

    companion object {
        private val byIndex = entries.associateBy { it.ordinal }
        /**
         * Returns null for any index outside 0 to 5.
         */
        fun fromIndex(value: Int) = byIndex[value]
    }
}
