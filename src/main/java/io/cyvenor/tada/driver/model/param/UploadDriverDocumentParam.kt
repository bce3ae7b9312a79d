package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

/**
 * The JSON "body" part of a driver-document upload or change request. The change-request use
 * case sets submitWithSave before it is sent, to submit the application together with the save.
 */
data class UploadDriverDocumentParam(
    @SerializedKey("submitWithSave") var submitWithSave: Boolean = false,
    @SerializedKey("vaccinatedStatus") val vaccinatedStatus: String? = null,
    @SerializedKey("lastVaccinatedDate") val lastVaccinatedDate: String? = null,
    @SerializedKey("bankName") val bankName: String? = null,
    @SerializedKey("bankAccountName") val bankAccountName: String? = null,
    @SerializedKey("bankAccountNumber") val bankAccountNumber: String? = null,
    @SerializedKey("bankRoutingNumber") val bankRoutingNumber: String? = null,
    @SerializedKey("taxiCompany") val taxiCompany: String? = null,
    @SerializedKey("taxiLicensePlateNumber") val taxiLicensePlateNumber: String? = null,
    @SerializedKey("carMaker") val carMaker: String? = null,
    @SerializedKey("carModel") val carModel: String? = null,
    @SerializedKey("carPlate") val carPlate: String? = null,
    @SerializedKey("carModelId") val carModelId: Int? = null,
    @SerializedKey("engineType") val engineType: String? = null,
    @SerializedKey("pdvl") val pdvl: Boolean? = null,
    @SerializedKey("carIvrd") val carIvrd: Boolean? = null,
)
