package io.cyvenor.tada.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinationStatus
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import kotlinx.parcelize.Parcelize
import app.models.EngineType
import app.models.Region
import app.ui.fromCode

@Parcelize
data class DriverDocumentModel(
        @SerializedName("id") val id: Int?,
        @SerializedName("drivingLicenseFront") val driving_license_front: String?,
        @SerializedName("drivingLicenseBack") val driving_license_back: String?,
        @SerializedName("pdvlFront") val pdvl_front: String?,
        @SerializedName("pdvlBack") val pdvlBack: String?,
        @SerializedName("insuranceDocs") val insurance_docs: List<String>?,
        @SerializedName("nextVehicleInspectionDate") val next_vehicle_inspection_date: String?,
        @SerializedName("profilePicture") val profile_picture: String?,
        @SerializedName("nricFront") val nric_front: String?,
        @SerializedName("nricBack") val nric_back: String?,
        @SerializedName("nric") val nric: String?,
        @SerializedName("residentialAddress") val residential_address: String?,
        @SerializedName("pdvl") val pdvl: Boolean?,
        @SerializedName("equipments") val equipments: Int?,
        @SerializedName("status") private val _status: Int,
        @SerializedName(value = "driverType", alternate = ["driver_type"]) val driver_type: Int?,
        @SerializedName("drivingLicenseType") val _drivingLicenseType: String?,
        @SerializedName("insuranceExpireDate") val insurance_expire_date: String?,
        @SerializedName("issuanceDate") val issuanceDate: String?,
        @SerializedName("judicialRecord") val judicial_record: String?,
        @SerializedName("requiredFields") val required_fields: List<String>?,
        @SerializedName("optionalFields") val optional_fields: List<String>?,
        @SerializedName("showAsRequiredFields") val showAsRequiredFields: List<String>?,
        @SerializedName("regionCode") val region_code: String?,
        @SerializedName("lastVaccinatedDate") val lastVaccinatedDate: String?,

        @SerializedName("requiredFieldStatuses") val required_field_statuses: Map<String, Int>?,
        @SerializedName("optionalFieldStatuses") val optional_field_statuses: Map<String, Int>?,
        @SerializedName("requiredFieldDisplayStatuses") val required_field_display_statuses: Map<String, String?>?,
        @SerializedName("optionalFieldDisplayStatuses") val optionalFieldDisplayStatuses: Map<String, String?>?,
        @SerializedName("showAsRequiredFieldDisplayStatuses") val showAsRequiredFieldDisplayStatuses: Map<String, String?>?,
        @SerializedName("drivingLicenseExpiryDate") val drivingLicenseExpiryDate: String?,
        @SerializedName("drivingLicenseNumber") val drivingLicenseNumber: String?,
        @SerializedName("rentalAgreementDocs") val rentalAgreementDocs: List<String>?,
        @SerializedName("nricExpiryDate") val nricExpiryDate: String?,
        @SerializedName("numberOfSeats") val numberOfSeats: Int?,
        @SerializedName("expiringOn") val expiringOn: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("nativeFirstName") val nativeFirstName: String?,
        @SerializedName("nativeLastName") val nativeLastName: String?,
        @SerializedName("horsePower") val horsePower: Int?,
        @SerializedName("enginePower") val enginePower: String?,
        @SerializedName("engineCc") val engineCc: String?,
        @SerializedName("engineMake") val engineMake: String?,
        @SerializedName("driverPoliceClearanceCertificate") val driverPoliceClearanceCertificate: String?,
        @SerializedName("remarks") val remarks: Map<String, String?>,
        @SerializedName("engineType") val _engineType: String?,
        @SerializedName("oblavoSignup") val oblavoSignup: Boolean,
        @SerializedName("oblavoFields") val oblavoFields: OblavoFields?,
        @SerializedName("drivingLicenseClass") val drivingLicenseClass: String?,
        @SerializedName("drivingLicenseValidity") val drivingLicenseValidity: String?,
        @SerializedName("nativeName") val nativeName: String?,
        @SerializedName("hireCarPermit") val hireCarPermitImage: String?,
        @SerializedName("hireCarPermitValidityDate") val hireCarPermitValidityDate: String?,
        @SerializedName("taxiDriverIdentityPlateFront") val taxiDriverIdentityPlateFront: String?,
        @SerializedName("taxiDriverIdentityPlateIssuanceDate") val taxiDriverIdentityPlateIssuanceDate: String?,
        @SerializedName("vehicle_license_front") val privateHireVehicleLicenseFrontImageUrl: String?,
        @SerializedName("vehicle_register") val privateHireVehicleRegisterImageUrl: String?,
        @SerializedName("driverPoliceClearanceReportDate") val driverPoliceClearanceReportDate: String?,
        @SerializedName("lastVehicleInspectionDate") val lastVehicleInspectionDate: String?,
        @SerializedName("remark") val remark: String?,

        ) : Parcelable {

    // Thailand looks at all display statuses; other regions only at the required ones.
    fun getDocumentStatusType(fieldName: String): DocumentStatusType {
        // region is null when region_code matches no RegionConfiguration, and that case takes the
        // required-only branch.
        return when (this.region) {
            RegionConfiguration.THAILAND -> getDocumentStatusFromAllDisplayStatuses(
                fieldName = fieldName,
            )
            else -> getDocumentStatusFromRequiredDisplayStatuses(
                fieldName = fieldName,
            )
        }
    }


    // Mapped from the raw driver_type on every read and never cached, so it always follows the
    // stored value.
    val driverType: DriverType
        get() = DriverType.fromEnum(driver_type)

    // Recomputed from the raw string on each access.
    val drivingLicenseType
        get() = DrivingLicenseType.fromValue(_drivingLicenseType)

    // Recomputed from the raw string on each access.
    val engineType
        get() = EngineType.fromValue(_engineType)

    // Nullable, unlike regions below, which maps the same region_code to app.models.Region.
    val region: RegionConfiguration?
        get() = RegionConfiguration.fromCode(region_code)

    // Non-null Region from the same code as region; the two can disagree on unknown codes.
    val regions: Region
        get() = Region.fromCode(region_code)

    // The raw Int from JSON is kept private; callers see only the mapped DocumentStatus.
    val status: DocumentStatus
        get() = DocumentStatus.fromValue(_status)

    val vaccinatedStatus: VaccinationStatus
        get() = VaccinationStatus.fromName(_vaccinatedStatus)

    fun getOptionalStatusType(
        documentFieldValue: String,
    ): DocumentStatusType {
        // Whatever getDocumentStatus cannot resolve comes back null and is shown as Idle, so this
        // method never returns null.
        return DocumentStatusType.getDocumentStatus(
                statusType = this.optionalFieldDisplayStatuses,
                documentFieldValue = documentFieldValue,
        ) ?: DocumentStatusType.Idle
    }

    fun getRemarksReason(
        documentField: String
    ): String? {
        // remarks is declared non-null, but a field with no remark still gives null from the map
        // lookup.
        return remarks.get(documentField)
    }
}
