/*
 * Maps each driver document type to its string key, with oblavoSignup defaulting to false.
 * fromValue resolves keys through a map built once from every entry and never returns null.
 */
package io.cyvenor.tada.driver.model

/**
 * oblavoSignup is true only for DriverLicense, PDVL, NRIC, TDVL and PdvlOrTdvl.
 */
enum class DocumentField(val value: String, val oblavoSignup: Boolean = false) {
    DriverLicense("driving_license", true),
    PDVL("pdvl", true),
    VehicleOwnership("vehicle_ownership"),
    Insurance("insurance"),
    CarModel("car_model"),
    ProfilePicture("profile_picture"),
    NRIC("nric", true),
    BabySeat("car_seat"),
    BankInfo("bank_info"),
    TDVL("tdvl", true),
    TaxiDetail("taxi_detail"),
    TaxiHiringAgreement("taxi_hiring_agreement"),
    JudicialRecord("judicial_record"),
    VehicleRegister("vehicle_register"),
    Decal("decal"),
    VtiDocs("vti_docs"),
    PdvlOrTdvl("pdvl_or_tdvl", true),
    VaccinatedStatus("vaccinated_status"),
    TransportBusinessLicense("transport_business_license"),
    HourlyRental("hourly_rental"),
    DRIVER_VL_EXPIRY_DATE_CHANGE("vl_expiry_date"),
    VehicleElectronicMarkings("vehicle_electronic_markings"),
    PoliceClearanceCertificate("driver_police_clearance_certificate"),
    TaxiDriverIdentityPlate("tdip"),
    IvRd("ivrd");

    companion object {
        /**
         * associateBy keeps the last entry for a repeated key, so every key here must stay
         * distinct.
         */
        private val map = values().associateBy(DocumentField::value)
        fun fromValue(value: String): DocumentField {
            // Unknown keys fall back to DriverLicense, so "unknown" yields DriverLicense; matching
            // is case-sensitive, unlike DeliverySize.
            return map[value] ?: DriverLicense
        }
    }
}
