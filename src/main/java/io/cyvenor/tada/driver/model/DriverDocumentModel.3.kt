package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Parcelize
data class DriverDocumentModel(
    val id: Int? = null,
    val applicationId: String? = null,
    val _changeApplicationType: String? = null,
    @field:SerializedKey("drivingLicenseFront")
    val driving_license_front: String? = null,
    @field:SerializedKey("drivingLicenseBack")
    val driving_license_back: String? = null,
    @field:SerializedKey("pdvlFront")
    val pdvl_front: String? = null,
    @field:SerializedKey("pdvlBack")
    val pdvlBack: String?=null,
    @field:SerializedKey("decal")
    val decal: String? = null,
    @field:SerializedKey("vehicleOwnership")
    val vehicle_ownership: Int? = null,
    val taxi_hiring_agreement_docs: List<String> = emptyList(),
    val vehicle_ownership_docs: List<String> = emptyList(),
    val insurance_docs: List<String> = emptyList(),
    val vti_docs: List<String> = emptyList(),
    val next_vehicle_inspection_date: String? = null,
    val car_model: String? = null,
    val car_maker: String? = null,
    val car_plate: String? = null,
    val car_year: Int? = null,
    val car_photo: String? = null,
    val car_color: String? = null,
    val taxi_front: String? = null,
    val taxi_mdt: String? = null,
    val taxi_license_plate_number: String? = null,
    val bank_account_name: String? = null,
    val bank_name: String? = null,
    val bank_account_number: String? = null,
    val bank_book_photo: String? = null,
    val bank_branch: String? = null,
    val bank_verified: Boolean = false,
    @field:SerializedKey("profilePicture")
    val profile_picture: String? = null,
    @field:SerializedKey("nricFront")
    val nric_front: String? = null,
    @field:SerializedKey("nricBack")
    val nric_back: String? = null,
    @field:SerializedKey("nric")
    val nric: String? = null,
    @field:SerializedKey("residentialAddress")
    val residential_address: String? = null,
    @field:SerializedKey("pdvl")
    val pdvl: Boolean? = null,
    @field:SerializedKey("tdvlFront")
    val tdvl_front: String? = null,
    @field:SerializedKey("tdvlBack")
    val tdvl_back: String? = null,
    @field:SerializedKey("equipments")
    val equipments: Int? = null,
    val _status: Int = 0,
    @field:SerializedKey(value = "driverType", alternate = ["driver_type"])
    val driver_type: Int? = null,
    @field:SerializedKey("drivingLicenseType")
    val _drivingLicenseType: String? = null,
    @field:SerializedKey("cityCode")
    val city_code: String? = null,
    @field:SerializedKey("taxiCompany")
    val taxi_company: String? = null,
    @field:SerializedKey("insuranceExpireDate")
    val insurance_expire_date: String? = null,
    @field:SerializedKey("issuanceDate")
    val issuanceDate: String? = null,
    @field:SerializedKey("judicialRecord")
    val judicial_record: String? = null,
    @field:SerializedKey("vehicleRegister")
    val vehicle_register: String? = null,
    @field:SerializedKey("vehicleRegisterBack")
    val vehicle_register_back: String? = null,
    @field:SerializedKey("requiredFields")
    val required_fields: List<String> = emptyList(),
    @field:SerializedKey("optionalFields")
    val optional_fields: List<String> = emptyList(),
    @field:SerializedKey("showAsRequiredFields")
    val showAsRequiredFields: List<String> = emptyList(),
    @field:SerializedKey("completedFields")
    val completed_fields: List<String> = emptyList(),
    @field:SerializedKey("completedOptionalFields")
    val completed_optional_fields: List<String> = emptyList(),
    @field:SerializedKey("regionCode")
    val region_code: String? = null,
    @field:SerializedKey("carChangeRequestFields")
    val car_change_request_fields: List<String> = emptyList(),
    @field:SerializedKey("carIvrd")
    val carIvrd: Boolean? = null,
    @field:SerializedKey("carIvrdDoc")
    val carIvrdDoc: String? = null,
    @field:SerializedKey("vaccinatedProof")
    val vaccinatedProofImageFileUrl: String? = null,
    @field:SerializedKey("lastVaccinatedDate")
    val lastVaccinatedDate: String? = null,
    val _vaccinatedStatus: String? = null,
    @field:SerializedKey("requiredFieldStatuses")
    val required_field_statuses: Map<String, Int>? = null,
    @field:SerializedKey("optionalFieldStatuses")
    val optional_field_statuses: Map<String, Int>? = null,
    @field:SerializedKey("requiredFieldDisplayStatuses")
    val required_field_display_statuses: Map<String, String>? = null,
    @field:SerializedKey("optionalFieldDisplayStatuses")
    val optionalFieldDisplayStatuses: Map<String, String>? = null,
    @field:SerializedKey("showAsRequiredFieldDisplayStatuses")
    val showAsRequiredFieldDisplayStatuses: Map<String, String>? = null,
    @field:SerializedKey("drivingLicenseExpiryDate")
    val drivingLicenseExpiryDate: String? = null,
    @field:SerializedKey("drivingLicenseNumber")
    val drivingLicenseNumber: String? = null,
    @field:SerializedKey("acraDocs")
    val acraDocs: List<String?> = emptyList(),
    @field:SerializedKey("authorisationLetterDocs")
    val authorisationLetterDocs: List<String?> = emptyList(),
    @field:SerializedKey("rentalAgreementDocs")
    val rentalAgreementDocs: List<String?> = emptyList(),
    @field:SerializedKey("nricExpiryDate")
    val nricExpiryDate: String? = null,
    @field:SerializedKey("vaccinatedProofBack")
    val vaccinatedProofBackImageFileUrl: String? = null,
    @field:SerializedKey("tblImage")
    val tblImageFileUrl: String? = null,
    @field:SerializedKey("tblExpiryDate")
    val tblExpiryDate: String? = null,
    @field:SerializedKey("tblCertificateNumber")
    val tblCertificateNumber: String? = null,
    @field:SerializedKey("numberOfSeats")
    val numberOfSeats: Int? = null,
    @field:SerializedKey("vlExpiryDate")
    val vlExpiryDate: String? = null,
    @field:SerializedKey("expiringOn")
    val expiringOn: String? = null,
    @field:SerializedKey("firstName")
    val firstName: String? = null,
    @field:SerializedKey("lastName")
    val lastName: String? = null,
    @field:SerializedKey("nativeFirstName")
    val nativeFirstName: String? = null,
    @field:SerializedKey("nativeLastName")
    val nativeLastName: String? = null,

    @field:SerializedKey("carPlateProvince")
    val carPlateProvince: Int? = null,
    @field:SerializedKey("carPlateColor")
    val carPlateColor: String? = null,
    @field:SerializedKey("carOwnerName")
    val carOwnerName: String? = null,
    @field:SerializedKey("carHolderName")
    val carHolderName: String? = null,
    @field:SerializedKey("vehicleIdentification")
    val vehicleIdentification: String? = null,
    @field:SerializedKey("horsePower")
    val horsePower: Int? = null,
    @field:SerializedKey("enginePower")
    val enginePower: String? = null,
    @field:SerializedKey("carSize")
    val carSize: String? = null,
    @field:SerializedKey("engineCc")
    val engineCc: String? = null,
    @field:SerializedKey("engineMake")
    val engineMake: String? = null,
    @field:SerializedKey("vehicleElectronicMarkingsFront")
    val vehicleElectronicMarkingsFront: String? = null,
    val vehicleElectronicMarkingsBack: String? = null,
    val vehicleElectronicMarkingsExpiryDate: String? = null,
    val vehicleElectronicMarkingsNumber: String? = null,
    val vehicleOriginalRegistrationDate: String? = null,
    val driverPoliceClearanceCertificate: String? = null,
    val remarks: Map<String, String> = emptyMap(),
    val _engineType: String? = null,
    val oblavoSignup: Boolean = false,
    val oblavoFields: OblavoFields,
    val drivingLicenseClass: String? = null,
    val drivingLicenseValidity: String? = null,
    val vlId: String? = null,
    val vlStatus: String? = null,
    val isPdvl: Boolean? = null,
    val carModelId: Int? = null,
    val nativeName: String? = null,
    val vehicleLicenseFront: String? = null,
    val vehicleLicenseBackImage: String? = null,
    val hireCarPermitImage: String? = null,
    val hireCarPermitValidityDate: String? = null,
    val authorisationLetterImage: String? = null,
    val vehicleLicenseExpiryDate: String? = null,
    val taxiType: String? = null,
    val taxiDriverIdentityPlateFront: String? = null,
    val taxiDriverIdentityPlateNumber: String? = null,
    val taxiDriverIdentityPlateIssuanceDate: String? = null,
    val taxiDriverIdentityPlateIssuanceExpireDate: String? = null,
    val vehicleLicense: String? = null,
    val privateHireVehicleLicenseFrontImageUrl: String? = null,
    val privateHireVehicleRegisterImageUrl: String? = null,
    val driverPoliceClearanceReportDate: String? = null,
    val vehicleRegisterExpiryDate: String? = null,
    val wheelchairAccessible: Boolean? = null,
    val carClass: String? = null,
    val carModelYear: Int? = null,
    val lastVehicleInspectionDate: String? = null,
    val bankRoutingNumber: String? = null,
    val remark: String? = null,
    val contactToResolve: Boolean? = null,

    ): Parcelable {

}
