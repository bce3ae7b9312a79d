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
    @SerializedKey("carColor") val carColor: String? = null,
    @SerializedKey("carYear") val carYear: Int? = null,
    @SerializedKey("numberOfSeats") val numberOfSeats: Int? = null,
    @SerializedKey("carClass") val carClass: String? = null,
    @SerializedKey("firstName") val firstName: String? = null,
    @SerializedKey("lastName") val lastName: String? = null,
    @SerializedKey("nativeName") val nativeName: String? = null,
    @SerializedKey("nativeFirstName") val nativeFirstName: String? = null,
    @SerializedKey("nativeLastName") val nativeLastName: String? = null,
    @SerializedKey("nric") val nric: String? = null,
    @SerializedKey("residentialAddress") val residentialAddress: String? = null,
    @SerializedKey("nricExpiryDate") val nricExpiryDate: String? = null,
    @SerializedKey("lastVehicleInspectionDate") val lastVehicleInspectionDate: String? = null,
    @SerializedKey("tblExpiryDate") val tblExpiryDate: String? = null,
    @SerializedKey("tblCertificateNumber") val tblCertificateNumber: String? = null,
    @SerializedKey("vehicleOwnership") val vehicleOwnership: Int? = null,
    @SerializedKey("vehicleOriginalRegistrationDate") val vehicleOriginalRegistrationDate: String? = null,
    @SerializedKey("insuranceExpireDate") val insuranceExpireDate: String? = null,
    @SerializedKey("taxiDriverIdentityPlateNumber") val taxiDriverIdentityPlateNumber: String? = null,
    @SerializedKey("taxiDriverIdentityPlateIssuanceDate") val taxiDriverIdentityPlateIssuanceDate: String? = null,
    @SerializedKey("taxiDriverIdentityPlateIssuanceExpireDate") val taxiDriverIdentityPlateIssuanceExpireDate: String? = null,
    @SerializedKey("vehicleLicenseExpiryDate") val vehicleLicenseExpiryDate: String? = null,
    @SerializedKey("taxiType") val taxiType: String? = null,
    @SerializedKey("hireCarPermitValidityDate") val hireCarPermitValidityDate: String? = null,
    @SerializedKey("vehicleElectronicMarkingsNumber") val vehicleElectronicMarkingsNumber: String? = null,
    @SerializedKey("vehicleElectronicMarkingsExpiryDate") val vehicleElectronicMarkingsExpiryDate: String? = null,
    @SerializedKey("horsePower") val horsePower: Int? = null,
)
