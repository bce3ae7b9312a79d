/*
 * Holds one driver's application record as an immutable Parcelable, with identity, licence,
 * vehicle, insurance, bank and vaccination details read from the JSON keys named in each
 * annotation. Some bank and driver-type keys are also accepted under snake_case alternates. Four
 * raw values are exposed through computed getters: the change-application type, status, licence
 * type and vaccination status. Three of them are private constructor fields, and the getters
 * either pass them to ModelPROContract lookups or adjust them. The getters have no backing fields,
 * so they run again on every access and are not written into the parcel. Only the constructor
 * properties are parcelled. Several lists and maps hold field names and per-field statuses:
 * required, optional, show-as-required, completed and car-change-request fields.
 */
package io.cyvenor.tada.driver.model

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Driver document data, each field mapped to its JSON key.
@Parcelize
data class  DriverDocumentModel(
    @SerializedKey("id")
    val id: Int?,
    @SerializedKey("applicationId")
    val applicationId: String?,
    @SerializedKey("changeApplicationType")
    val _changeApplicationType: String?,
    @SerializedKey("drivingLicenseFront")
    val driving_license_front: String?,
    @SerializedKey("drivingLicenseBack")
    val driving_license_back: String?,
    @SerializedKey("pdvlFront")
    val pdvl_front: String?,
    @SerializedKey("pdvlBack")
    val pdvlBack: String?,
    @SerializedKey("decal")
    val decal: String?,
    @SerializedKey("vehicleOwnership")
    val vehicle_ownership: Int?,
    @SerializedKey("taxiHiringAgreementDocs")
    val taxi_hiring_agreement_docs: List<String>,
    @SerializedKey("vehicleOwnershipDocs")
    val vehicle_ownership_docs: List<String>,
    @SerializedKey("insuranceDocs")
    val insurance_docs: List<String>,
    @SerializedKey("vtiDocs")
    val vti_docs: List<String>,
    @SerializedKey("nextVehicleInspectionDate")
    val next_vehicle_inspection_date: String?,
    @SerializedKey("carModel")
    val car_model: String?,
    @SerializedKey("carMaker")
    val car_maker: String?,
    @SerializedKey("carPlate")
    val car_plate: String?,
    @SerializedKey("carYear")
    val car_year: Int?,
    @SerializedKey("carPhoto")
    val car_photo: String?,
    @SerializedKey("carColor")
    val car_color: String?,
    @SerializedKey("taxiFront")
    val taxi_front: String?,
    @SerializedKey("taxiMdt")
    val taxi_mdt: String?,
    @SerializedKey("taxiLicensePlateNumber")
    val taxi_license_plate_number: String?,
    @SerializedKey("bankAccountName", alternate = ["bank_account_name"])
    val bank_account_name: String?,
    @SerializedKey("bankName", alternate = ["bank_name"])
    val bank_name: String?,
    @SerializedKey("bankAccountNumber", alternate = ["bank_account_number"])
    val bank_account_number: String?,
    @SerializedKey("bankBookPhoto", alternate = ["bank_book_photo"])
    val bank_book_photo: String?,
    @SerializedKey("bankBranch", alternate = ["bank_branch"])
    val bank_branch: String?,
    @SerializedKey("bankVerified", alternate = ["bank_verified"])
    val bank_verified: Boolean,
    @SerializedKey("profilePicture")
    val profile_picture: String?,
    @SerializedKey("nricFront")
    val nric_front: String?,
    @SerializedKey("nricBack")
    val nric_back: String?,
    @SerializedKey("nric")
    val nric: String?,
    @SerializedKey("residentialAddress")
    val residential_address: String?,
    @SerializedKey("pdvl")
    val pdvl: Boolean?,
    @SerializedKey("tdvlFront")
    val tdvl_front: String?,
    @SerializedKey("tdvlBack")
    val tdvl_back: String?,
    @SerializedKey("equipments")
    val equipments: Int?,
    @SerializedKey("status")
    private val _status: Int,
    @SerializedKey("driverType", alternate = ["driver_type"])
    val driver_type: Int?,
    @SerializedKey("drivingLicenseType")
    private val _drivingLicenseType: String?,
    @SerializedKey("cityCode")
    val city_code: String?,
    @SerializedKey("taxiCompany")
    val taxi_company: String?,
    @SerializedKey("insuranceExpireDate")
    val insurance_expire_date: String?,
    @SerializedKey("issuanceDate")
    val issuanceDate: String?,
    @SerializedKey("judicialRecord")
    val judicial_record: String?,
    @SerializedKey("vehicleRegister")
    val vehicle_register: String?,
    @SerializedKey("vehicleRegisterBack")
    val vehicle_register_back: String?,
    @SerializedKey("requiredFields")
    val required_fields: List<String>,
    @SerializedKey("optionalFields")
    val optional_fields: List<String>,
    @SerializedKey("showAsRequiredFields")
    val showAsRequiredFields: List<String>,
    @SerializedKey("completedFields")
    val completed_fields: List<String>,
    @SerializedKey("completedOptionalFields")
    val completed_optional_fields: List<String>,
    @SerializedKey("regionCode")
    val region_code: String?,
    @SerializedKey("carChangeRequestFields")
    val car_change_request_fields: List<String>,
    @SerializedKey("carIvrd")
    val carIvrd: Boolean?,
    @SerializedKey("carIvrdDoc")
    val carIvrdDoc: String?,
    @SerializedKey("vaccinatedProof")
    val vaccinatedProofImageFileUrl: String?,
    @SerializedKey("lastVaccinatedDate")
    val lastVaccinatedDate: String?,
    @SerializedKey("vaccinatedStatus")
    private val _vaccinatedStatus: String?,
    @SerializedKey("requiredFieldStatuses")
    val required_field_statuses: Map<String,Int>?,
    @SerializedKey("optionalFieldStatuses")
    val optional_field_statuses: Map<String,Int>?,
    @SerializedKey("requiredFieldDisplayStatuses")
    val required_field_display_statuses: Map<String,String>?,
    @SerializedKey("optionalFieldDisplayStatuses")
    val optionalFieldDisplayStatuses: Map<String,String>?,
    @SerializedKey("showAsRequiredFieldDisplayStatuses")
    val showAsRequiredFieldDisplayStatuses: Map<String,String>?,
    @SerializedKey("drivingLicenseExpiryDate")
    val drivingLicenseExpiryDate: String?,
):Parcelable{
    // The raw _changeApplicationType string is turned into a
    // ModelPROContract.CAR_CHANGE_APPLICATION_TYPE by its lookup on every read. The declared type
    // is non-null, so callers get a value with no null check, unlike the two other lookup-backed
    // properties below. The raw string stays public, so code can still read the unmapped value
    // directly.
    val changeApplicationType: ModelPROContract.CAR_CHANGE_APPLICATION_TYPE
        get() = ModelPROContract.CAR_CHANGE_APPLICATION_TYPE.lookup(_changeApplicationType)
    // Callers should read status rather than the private _status, because this getter rewrites one
    // value before returning it. Two different server values can therefore reach callers as the
    // same number.
    val status: Int  get() {
        // Status 7 is reported as 0.
        if (_status == 7) {
            // For example, a payload with status 7 reads as status 0 here. The original 7 is then
            // only reachable inside this class through _status.
            return 0
        }
        // Every value other than 7 passes through unchanged. For example, 3 stays 3, and a genuine
        // 0 stays 0, so callers cannot tell a stored 0 from a stored 7.
        return _status
    }
    // The private _drivingLicenseType string is mapped by LICENSE_TYPE.lookup on each read. The
    // nullable result means callers must handle the case where no licence type is returned.
    val drivingLicenseType: ModelPROContract.LICENSE_TYPE?
        get() = ModelPROContract.LICENSE_TYPE.lookup(_drivingLicenseType)
    // The private _vaccinatedStatus string is resolved through VACCINATED_STATUS.lookup on each
    // read, and the result is nullable. It sits alongside the public vaccinatedProofImageFileUrl
    // and lastVaccinatedDate fields, which are passed through as raw strings.
    val vaccinatedStatus: ModelPROContract.VACCINATED_STATUS?
        get() = ModelPROContract.VACCINATED_STATUS.lookup(_vaccinatedStatus)
}
