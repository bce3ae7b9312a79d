/*
 * Lists the kinds of driver and vehicle application, links each change request to the document
 * field it edits and flags which ones support OblaVo. A constant can be looked up from its exact
 * name.
 */
package io.cyvenor.tada.driver.model

/**
 * Entries without a documentField are never change requests, and only the VL expiry, NRIC and
 * driving licence changes support OblaVo.
 */
enum class ChangeApplicationType(
    val documentField: DocumentField? = null,
    val isChangeRequestApplication: Boolean = false,
    val isOblaVoSupport: Boolean = false
) {
    // Driver sign up
    DRIVER_SIGN_UP,
    DRIVER_VL_EXPIRY_DATE_CHANGE(documentField = DocumentField.DRIVER_VL_EXPIRY_DATE_CHANGE, isChangeRequestApplication = true, isOblaVoSupport = true),
    /**
     * VEHICLE_REGISTER, like DRIVER_SIGN_UP and VEHICLE_RENTAL, takes every default, so it has no
     * document field and both flags are false. VEHICLE_REGISTER_CHANGE is the change request tied
     * to DocumentField.VehicleRegister.
     */
    VEHICLE_REGISTER,
    VEHICLE_CHANGE(documentField = DocumentField.CarModel, isChangeRequestApplication = true),
    VEHICLE_RENTAL,
    VEHICLE_INSURANCE_CHANGE(documentField = DocumentField.Insurance, isChangeRequestApplication = true),
    VEHICLE_ELECTRONIC_MARKINGS_CHANGE(documentField = DocumentField.VehicleElectronicMarkings, isChangeRequestApplication = true),
    DRIVER_NRIC_CHANGE(documentField = DocumentField.NRIC, isChangeRequestApplication = true, isOblaVoSupport = true),
    DRIVER_DRIVING_LICENSE_CHANGE(documentField = DocumentField.DriverLicense, isChangeRequestApplication = true, isOblaVoSupport = true),
    DRIVER_BANK_INFO_CHANGE(documentField = DocumentField.BankInfo, isChangeRequestApplication = true),
    DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE(documentField = DocumentField.PoliceClearanceCertificate, isChangeRequestApplication = true),
    DRIVER_TDIP_CHANGE(documentField = DocumentField.TaxiDriverIdentityPlate, isChangeRequestApplication = true),
    VEHICLE_REGISTER_CHANGE(documentField = DocumentField.VehicleRegister, isChangeRequestApplication = true),
    VEHICLE_INSPECTION_CHANGE(documentField = DocumentField.VtiDocs, isChangeRequestApplication = true);

    companion object {
        // Lookup of constants by their name
        private val map = entries.associateBy { it.name }

        /**
         * Unlike valueOf, an unknown name or null yields null instead of throwing. The match is
         * exact and case-sensitive, so "VEHICLE_CHANGE" finds a constant but "vehicle_change" does
         * not.
         */
        fun fromName(name: String?): ChangeApplicationType? = map[name]
    }
}
