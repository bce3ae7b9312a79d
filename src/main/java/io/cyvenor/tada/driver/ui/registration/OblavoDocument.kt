/*
 * Gives the documents read from Oblavo a sealed type, so a when over OblavoDocument can handle
 * Nric, DrivingLicense and VocationalLicense with no else branch.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.model.type.OblavoDriverLicenseValidType
import io.cyvenor.tada.driver.model.type.OblavoLTALicenseStatusType

/**
 * Document data from Oblavo
 * */
sealed class OblavoDocument {
    data class Nric(
        val number: String,
        val address: String,
    ) : OblavoDocument()

    data class DrivingLicense(
        val drivingLicenseClass: String,
        val drivingLicenseValidity: OblavoDriverLicenseValidType
    ) : OblavoDocument()

    /**
     * expiryDate is stored as a raw String and is not parsed here.
     */
    data class VocationalLicense(
        val number: String,
        val expiryDate: String,
        val status: OblavoLTALicenseStatusType,
    ) : OblavoDocument()
}
