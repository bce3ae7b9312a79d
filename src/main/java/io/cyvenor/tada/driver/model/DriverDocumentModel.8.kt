package io.cyvenor.tada.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverDocumentModel(
    @SerializedName("id")
    private val id: Int?,
    @SerializedName("applicationId")
    private val applicationId: String?,
    @SerializedName("changeApplicationType")
    private val _changeApplicationType: String?,
    @SerializedName("drivingLicenseFront")
    private val driving_license_front: String?,
    @SerializedName("drivingLicenseBack")
    private val driving_license_back: String?,
    @SerializedName("pdvlFront")
    private val pdvl_front: String?,
    @SerializedName("pdvlBack")
    private val pdvlBack: String?,
    @SerializedName("decal")
    private val decal: String?,
    @SerializedName("vehicleOwnership")
    private val vehicle_ownership: Int?,
    @SerializedName("taxiHiringAgreementDocs")
    private val taxi_hiring_agreement_docs: List<String>?,
    @SerializedName("vehicleOwnershipDocs")
    private val vehicle_ownership_docs: List<String>?,
    @SerializedName("insuranceDocs")
    private val insurance_docs: List<String>?,
    @SerializedName("vtiDocs")
    private val vti_docs: List<String>?,
    @SerializedName("nextVehicleInspectionDate")
    private val next_vehicle_inspection_date: String?,
    @SerializedName("carModel")
    private val car_model: String?,
    @SerializedName("carMaker")
    private val car_maker: String?,
    @SerializedName("carPlate")
    private val car_plate: String?,
    @SerializedName("carYear")
    private val car_year: Int?,
    @SerializedName("carPhoto")
    private val car_photo: String?,
    @SerializedName("carColor")
    private val car_color: String?,
    @SerializedName("taxiFront")
    private val taxi_front: String?,
    @SerializedName("taxiMdt")
    private val taxi_mdt: String?,
    @SerializedName("taxiLicensePlateNumber")
    private val taxi_license_plate_number: String?,
    @SerializedName(
        value = "bankAccountName",
        alternate = ["bank_account_name"]
    )
    private val bank_account_name: String?,
    @SerializedName(
        value = "bankName",
        alternate = ["bank_name"]
    )
    private val bank_name: String?,
    @SerializedName(
        value = "bankAccountNumber",
        alternate = ["bank_account_number"]
    )
    private val bank_account_number: String?,
    @SerializedName(
        value = "bankBookPhoto",
        alternate = ["bank_book_photo"]
    )
    private val bank_book_photo: String?,
    @SerializedName(
        value = "bankBranch",
        alternate = ["bank_branch"]
    )
    private val bank_branch: String?,
    @SerializedName(
        value = "bankVerified",
        alternate = ["bank_verified"]
    )
    private val bank_verified: Boolean,
    @SerializedName("profilePicture")
    private val profile_picture: String?,
    @SerializedName("nricFront")
    private val nric_front: String?,
    @SerializedName("nricBack")
    private val nric_back: String?,
    @SerializedName("nric")
    private val nric: String?,
    @SerializedName("residentialAddress")
    private val residential_address: String?,
    @SerializedName("pdvl")
    private val pdvl: Boolean?,
    @SerializedName("tdvlFront")
    private val tdvl_front: String?,
    @SerializedName("tdvlBack")
    private val tdvl_back: String?,
    @SerializedName("equipments")
    private val equipments: Int?,
    @SerializedName("status")
    private val _status: Int,
    @SerializedName(
        value = "driverType",
        alternate = ["driver_type"]
    )
    private val driver_type: Int?,
    @SerializedName("drivingLicenseType")
    private val _drivingLicenseType: String?,
    @SerializedName("cityCode")
    private val city_code: String?,
    @SerializedName("taxiCompany")
    private val taxi_company: String?,
    @SerializedName("insuranceExpireDate")
    private val insurance_expire_date: String?,
    @SerializedName("issuanceDate")
    private val issuanceDate: String?,
    @SerializedName("judicialRecord")
    private val judicial_record: String?,
    @SerializedName("vehicleRegister")
    private val vehicle_register: String?,
    @SerializedName("vehicleRegisterBack")
    private val vehicle_register_back: String?,
    @SerializedName("requiredFields")
    private val required_fields: List<String>?,
    @SerializedName("optionalFields")
    private val optional_fields: List<String>?,
    @SerializedName("showAsRequiredFields")
    private val showAsRequiredFields: List<String>?,
    @SerializedName("completedFields")
    private val completed_fields: List<String>?,
    @SerializedName("completedOptionalFields")
    private val completed_optional_fields: List<String>?,
    @SerializedName("regionCode")
    private val region_code: String?,
    @SerializedName("carChangeRequestFields")
    private val car_change_request_fields: List<String>?,
    @SerializedName("carIvrd")
    private val carIvrd: Boolean?,
    @SerializedName("carIvrdDoc")
    private val carIvrdDoc: String?,
    @SerializedName("vaccinatedProof")
    private val vaccinatedProofImageFileUrl: String?,
    @SerializedName("lastVaccinatedDate")
    private val lastVaccinatedDate: String?,
    @SerializedName("vaccinatedStatus")
    private val _vaccinatedStatus: String?,
    @SerializedName("requiredFieldStatuses")
    private val required_field_statuses: Map<String, Int>?,
    @SerializedName("optionalFieldStatuses")
    private val optional_field_statuses: Map<String, Int>?,
    @SerializedName("requiredFieldDisplayStatuses")
    private val required_field_display_statuses: Map<String, String>?,
    @SerializedName("optionalFieldDisplayStatuses")
    private val optionalFieldDisplayStatuses: Map<String, String>?,
    @SerializedName("showAsRequiredFieldDisplayStatuses")
    private val showAsRequiredFieldDisplayStatuses: Map<String, String>?,
    @SerializedName("drivingLicenseExpiryDate")
    private val drivingLicenseExpiryDate: String?
) : Parcelable {
    // Data classes generate toString from primary-constructor properties only. This override also
    // lists the class's other properties, such as drivingLicenseNumber, tblExpiryDate and
    // contactToResolve. The generated equals, hashCode and copy still see only the constructor
    // properties. So two instances that differ only in those other properties compare equal even
    // though their strings differ.
    override fun toString(): String {
        // This string is written by hand, so it must be edited whenever a property is added,
        // removed or renamed; the compiler only catches references to names that no longer exist.
        // The labels are the Kotlin property names, not the JSON keys. A payload key
        // "drivingLicenseFront", for example, shows up here as "driving_license_front=...". Null
        // values print as the text "null", and lists and maps print through their own toString,
        // for example "[a, b]" or "{x=1}".
        return "DriverDocumentModel(id=$id, applicationId=$applicationId, _changeApplicationType=$_changeApplicationType, driving_license_front=$driving_license_front, driving_license_back=$driving_license_back, pdvl_front=$pdvl_front, pdvlBack=$pdvlBack, decal=$decal, vehicle_ownership=$vehicle_ownership, taxi_hiring_agreement_docs=$taxi_hiring_agreement_docs, vehicle_ownership_docs=$vehicle_ownership_docs, insurance_docs=$insurance_docs, vti_docs=$vti_docs, next_vehicle_inspection_date=$next_vehicle_inspection_date, car_model=$car_model, car_maker=$car_maker, car_plate=$car_plate, car_year=$car_year, car_photo=$car_photo, car_color=$car_color, taxi_front=$taxi_front, taxi_mdt=$taxi_mdt, taxi_license_plate_number=$taxi_license_plate_number, bank_account_name=$bank_account_name, bank_name=$bank_name, bank_account_number=$bank_account_number, bank_book_photo=$bank_book_photo, bank_branch=$bank_branch, bank_verified=$bank_verified, profile_picture=$profile_picture, nric_front=$nric_front, nric_back=$nric_back, nric=$nric, residential_address=$residential_address, pdvl=$pdvl, tdvl_front=$tdvl_front, tdvl_back=$tdvl_back, equipments=$equipments, _status=$_status, driver_type=$driver_type, _drivingLicenseType=$_drivingLicenseType, city_code=$city_code, taxi_company=$taxi_company, insurance_expire_date=$insurance_expire_date, issuanceDate=$issuanceDate, judicial_record=$judicial_record, vehicle_register=$vehicle_register, vehicle_register_back=$vehicle_register_back, required_fields=$required_fields, optional_fields=$optional_fields, showAsRequiredFields=$showAsRequiredFields, completed_fields=$completed_fields, completed_optional_fields=$completed_optional_fields, region_code=$region_code, car_change_request_fields=$car_change_request_fields, carIvrd=$carIvrd, carIvrdDoc=$carIvrdDoc, vaccinatedProofImageFileUrl=$vaccinatedProofImageFileUrl, lastVaccinatedDate=$lastVaccinatedDate, _vaccinatedStatus=$_vaccinatedStatus, required_field_statuses=$required_field_statuses, optional_field_statuses=$optional_field_statuses, required_field_display_statuses=$required_field_display_statuses, optionalFieldDisplayStatuses=$optionalFieldDisplayStatuses, showAsRequiredFieldDisplayStatuses=$showAsRequiredFieldDisplayStatuses, drivingLicenseExpiryDate=$drivingLicenseExpiryDate, drivingLicenseNumber=$drivingLicenseNumber, acraDocs=$acraDocs, authorisationLetterDocs=$authorisationLetterDocs, rentalAgreementDocs=$rentalAgreementDocs, nricExpiryDate=$nricExpiryDate, vaccinatedProofBackImageFileUrl=$vaccinatedProofBackImageFileUrl, tblImageFileUrl=$tblImageFileUrl, tblExpiryDate=$tblExpiryDate, tblCertificateNumber=$tblCertificateNumber, numberOfSeats=$numberOfSeats, vlExpiryDate=$vlExpiryDate, expiringOn=$expiringOn, firstName=$firstName, lastName=$lastName, nativeFirstName=$nativeFirstName, nativeLastName=$nativeLastName, carPlateProvince=$carPlateProvince, carPlateColor=$carPlateColor, carOwnerName=$carOwnerName, carHolderName=$carHolderName, vehicleIdentification=$vehicleIdentification, horsePower=$horsePower, enginePower=$enginePower, carSize=$carSize, engineCc=$engineCc, engineMake=$engineMake, vehicleElectronicMarkingsFront=$vehicleElectronicMarkingsFront, vehicleElectronicMarkingsBack=$vehicleElectronicMarkingsBack, vehicleElectronicMarkingsExpiryDate=$vehicleElectronicMarkingsExpiryDate, vehicleElectronicMarkingsNumber=$vehicleElectronicMarkingsNumber, vehicleOriginalRegistrationDate=$vehicleOriginalRegistrationDate, driverPoliceClearanceCertificate=$driverPoliceClearanceCertificate, remarks=$remarks, _engineType=$_engineType, oblavoSignup=$oblavoSignup, oblavoFields=$oblavoFields, drivingLicenseClass=$drivingLicenseClass, drivingLicenseValidity=$drivingLicenseValidity, vlId=$vlId, vlStatus=$vlStatus, isPdvl=$isPdvl, carModelId=$carModelId, nativeName=$nativeName, vehicleLicenseFront=$vehicleLicenseFront, vehicleLicenseBackImage=$vehicleLicenseBackImage, hireCarPermitImage=$hireCarPermitImage, hireCarPermitValidityDate=$hireCarPermitValidityDate, authorisationLetterImage=$authorisationLetterImage, vehicleLicenseExpiryDate=$vehicleLicenseExpiryDate, taxiType=$taxiType, taxiDriverIdentityPlateFront=$taxiDriverIdentityPlateFront, taxiDriverIdentityPlateNumber=$taxiDriverIdentityPlateNumber, taxiDriverIdentityPlateIssuanceDate=$taxiDriverIdentityPlateIssuanceDate, taxiDriverIdentityPlateIssuanceExpireDate=$taxiDriverIdentityPlateIssuanceExpireDate, vehicleLicense=$vehicleLicense, privateHireVehicleLicenseFrontImageUrl=$privateHireVehicleLicenseFrontImageUrl, privateHireVehicleRegisterImageUrl=$privateHireVehicleRegisterImageUrl, driverPoliceClearanceReportDate=$driverPoliceClearanceReportDate, vehicleRegisterExpiryDate=$vehicleRegisterExpiryDate, wheelchairAccessible=$wheelchairAccessible, carClass=$carClass, carModelYear=$carModelYear, lastVehicleInspectionDate=$lastVehicleInspectionDate, bankRoutingNumber=$bankRoutingNumber, remark=$remark, contactToResolve=$contactToResolve)"
    }
}
