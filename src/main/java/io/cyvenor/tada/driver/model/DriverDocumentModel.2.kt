package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2 as DocumentStatus
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property, including the private
 * _changeApplicationType, _status, _vaccinatedStatus and _engineType. Any constructor parameter
 * added here must therefore be of a type Parcelize can write, as the lists and maps already are.
 */
@Parcelize
data class DriverDocumentModel(
    @c_2("id") val id: Int?,
    @c_2("applicationId") val applicationId: String?,
    @c_2("changeApplicationType") private val _changeApplicationType: String?,
    @c_2("drivingLicenseFront") val driving_license_front: String?,
    @c_2("drivingLicenseBack") val driving_license_back: String?,
    @c_2("pdvlFront") val pdvl_front: String?,
    @c_2("pdvlBack") val pdvlBack: String?,
    @c_2("decal") val decal: String?,
    @c_2("vehicleOwnership") val vehicle_ownership: Int?,
    @c_2("taxiHiringAgreementDocs") val taxi_hiring_agreement_docs: List<String?>?,
    @c_2("vehicleOwnershipDocs") val vehicle_ownership_docs: List<String?>?,
    @c_2("insuranceDocs") val insurance_docs: List<String?>?,
    @c_2("vtiDocs") val vti_docs: List<String?>?,
    @c_2("nextVehicleInspectionDate") val next_vehicle_inspection_date: String?,
    @c_2("carModel") val car_model: String?,
    @c_2("carMaker") val car_maker: String?,
    @c_2("carPlate") val car_plate: String?,
    @c_2("carYear") val car_year: Int?,
    @c_2("carPhoto") val car_photo: String?,
    @c_2("carColor") val car_color: String?,
    @c_2("taxiFront") val taxi_front: String?,
    @c_2("taxiMdt") val taxi_mdt: String?,
    @c_2("taxiLicensePlateNumber") val taxi_license_plate_number: String?,
    @c_2("bankAccountName", alternate = ["bank_account_name"]) val bank_account_name: String?,
    @c_2("bankName", alternate = ["bank_name"]) val bank_name: String?,
    @c_2("bankAccountNumber", alternate = ["bank_account_number"]) val bank_account_number: String?,
    @c_2("bankBookPhoto", alternate = ["bank_book_photo"]) val bank_book_photo: String?,
    @c_2("bankBranch", alternate = ["bank_branch"]) val bank_branch: String?,
    @c_2("bankVerified", alternate = ["bank_verified"]) val bank_verified: Boolean,
    @c_2("profilePicture") val profile_picture: String?,
    @c_2("nricFront") val nric_front: String?,
    @c_2("nricBack") val nric_back: String?,
    @c_2("nric") val nric: String?,
    @c_2("residentialAddress") val residential_address: String?,
    @c_2("pdvl") val pdvl: Boolean?,
    @c_2("tdvlFront") val tdvl_front: String?,
    @c_2("tdvlBack") val tdvl_back: String?,
    @c_2("equipments") val equipments: Int?,
    @c_2("status") private val _status: Int,
    @c_2("driverType", alternate = ["driver_type"]) val driver_type: Int?,
    @c_2("drivingLicenseType") val _drivingLicenseType: String?,
    @c_2("cityCode") val city_code: String?,
    @c_2("taxiCompany") val taxi_company: String?,
    @c_2("insuranceExpireDate") val insurance_expire_date: String?,
    @c_2("issuanceDate") val issuanceDate: String?,
    @c_2("judicialRecord") val judicial_record: String?,
    @c_2("vehicleRegister") val vehicle_register: String?,
    @c_2("vehicleRegisterBack") val vehicle_register_back: String?,
    @c_2("requiredFields") val required_fields: List<String?>?,
    @c_2("optionalFields") val optional_fields: List<String?>?,
    @c_2("showAsRequiredFields") val showAsRequiredFields: List<String?>?,
    @c_2("completedFields") val completed_fields: List<String?>?,
    @c_2("completedOptionalFields") val completed_optional_fields: List<String?>?,
    @c_2("regionCode") val region_code: String?,
    @c_2("carChangeRequestFields") val car_change_request_fields: List<String?>?,
    @c_2("carIvrd") val carIvrd: Boolean?,
    @c_2("carIvrdDoc") val carIvrdDoc: String?,
    @c_2("vaccinatedProof") val vaccinatedProofImageFileUrl: String?,
    @c_2("lastVaccinatedDate") val lastVaccinatedDate: String?,
    @c_2("vaccinatedStatus") private val _vaccinatedStatus: String?,
    @c_2("requiredFieldStatuses")
    val required_field_statuses: Map<String, Int>?,
    @c_2("optionalFieldStatuses")
    val optional_field_statuses: Map<String, Int>?,
    @c_2("requiredFieldDisplayStatuses")
    val required_field_display_statuses: Map<String, String?>?,
    @c_2("optionalFieldDisplayStatuses")
    val optionalFieldDisplayStatuses: Map<String, String?>?,
    @c_2("showAsRequiredFieldDisplayStatuses")
    val showAsRequiredFieldDisplayStatuses: Map<String, String?>?,
    @c_2("drivingLicenseNumber") val drivingLicenseNumber: String?,
    @c_2("engineType") private val _engineType: String?
) : Parcelable {

    // Looks the field up in the required, show-as-required and optional display statuses, in that order
    private fun getDocumentStatusFromAllDisplayStatuses(fieldName: String): DocumentStatus {
        // The first lookup that returns a status wins, so a field listed in the required map keeps
        // that status even if the show-as-required or optional maps hold a different one. Idle is
        // used only when none of the three lookups returns a status.
        return DocumentStatus.getDocumentStatus(required_field_display_statuses, fieldName)
            ?: DocumentStatus.getDocumentStatus(showAsRequiredFieldDisplayStatuses, fieldName)
            ?: DocumentStatus.getDocumentStatus(optionalFieldDisplayStatuses, fieldName)
            ?: DocumentStatus.Idle
    }

    // This consults only the required display statuses, unlike the all-statuses lookup above. A
    // field present only in the show-as-required or optional maps reports Idle here.
    private fun getDocumentStatusFromRequiredDisplayStatuses(fieldName: String): DocumentStatus {
        return DocumentStatus.getDocumentStatus(required_field_display_statuses, fieldName)
            ?: DocumentStatus.Idle
    }

    // Bank info is read only from the optional display statuses. A bank info entry in the required
    // or show-as-required maps is ignored here and still yields Idle.
    fun bankInfoStatusType(): DocumentStatus {
        return DocumentStatus.getDocumentStatus(
            optionalFieldDisplayStatuses,
            DocumentField.BankInfo.value
        ) ?: DocumentStatus.Idle
    }

}
