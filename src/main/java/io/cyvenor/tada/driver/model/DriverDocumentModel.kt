/*
 * Holds one driver's registration document record as read from JSON, and lets it travel between
 * Android components as a Parcelable. Raw server codes such as status, region, driver type and
 * engine type are kept as stored values, and getters turn them into typed values again on every
 * read. Per-field review states come from the server's display-status maps through
 * getDocumentStatusType, which picks the maps to search by region. isEditable,
 * isSingleStatusPassed and toDescType all build on that lookup. The object has no mutable state,
 * so every result follows from the constructor values alone.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinationStatus
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import app.models.EngineType
import app.models.Region

/**
 * Driver document data, each field mapped to its JSON key.
 *
 * Parcelize writes every primary-constructor property, including the private
 * _changeApplicationType, _status, _vaccinatedStatus and _engineType. Any constructor parameter
 * added here must therefore be of a type Parcelize can write, as the lists and maps already are.
 */
@Parcelize
data class DriverDocumentModel(
    @SerializedKey("id") val id: Int?,
    @SerializedKey("applicationId") val applicationId: String?,
    @SerializedKey("changeApplicationType") private val _changeApplicationType: String?,
    @SerializedKey("drivingLicenseFront") val driving_license_front: String?,
    @SerializedKey("drivingLicenseBack") val driving_license_back: String?,
    @SerializedKey("pdvlFront") val pdvl_front: String?,
    @SerializedKey("pdvlBack") val pdvlBack: String?,
    @SerializedKey("decal") val decal: String?,
    @SerializedKey("vehicleOwnership") val vehicle_ownership: Int?,
    @SerializedKey("taxiHiringAgreementDocs") val taxi_hiring_agreement_docs: List<String> = listOf(),
    @SerializedKey("vehicleOwnershipDocs") val vehicle_ownership_docs: List<String> = listOf(),
    @SerializedKey("insuranceDocs") val insurance_docs: List<String> = listOf(),
    @SerializedKey("vtiDocs") val vti_docs: List<String> = listOf(),
    @SerializedKey("nextVehicleInspectionDate") val next_vehicle_inspection_date: String?,
    @SerializedKey("carModel") val car_model: String?,
    @SerializedKey("carMaker") val car_maker: String?,
    @SerializedKey("carPlate") val car_plate: String?,
    @SerializedKey("carYear") val car_year: Int?,
    @SerializedKey("carPhoto") val car_photo: String?,
    @SerializedKey("carColor") val car_color: String?,
    @SerializedKey("taxiFront") val taxi_front: String?,
    @SerializedKey("taxiMdt") val taxi_mdt: String?,
    @SerializedKey("taxiLicensePlateNumber") val taxi_license_plate_number: String?,
    @SerializedKey(value = "bankAccountName", alternate = ["bank_account_name"]) val bank_account_name: String?,
    @SerializedKey(value = "bankName", alternate = ["bank_name"]) val bank_name: String?,
    @SerializedKey(value = "bankAccountNumber", alternate = ["bank_account_number"]) val bank_account_number: String?,
    @SerializedKey(value = "bankBookPhoto", alternate = ["bank_book_photo"]) val bank_book_photo: String?,
    @SerializedKey(value = "bankBranch", alternate = ["bank_branch"]) val bank_branch: String?,
    @SerializedKey(value = "bankVerified", alternate = ["bank_verified"]) val bank_verified: Boolean,
    @SerializedKey("profilePicture") val profile_picture: String?,
    @SerializedKey("nricFront") val nric_front: String?,
    @SerializedKey("nricBack") val nric_back: String?,
    @SerializedKey("nric") val nric: String?,
    @SerializedKey("residentialAddress") val residential_address: String?,
    @SerializedKey("pdvl") val pdvl: Boolean?,
    @SerializedKey("tdvlFront") val tdvl_front: String?,
    @SerializedKey("tdvlBack") val tdvl_back: String?,
    @SerializedKey("equipments") val equipments: Int?,
    @SerializedKey("status") private val _status: Int,
    @SerializedKey(value = "driverType", alternate = ["driver_type"]) val driver_type: Int?,
    @SerializedKey("drivingLicenseType") val _drivingLicenseType: String?,
    @SerializedKey("cityCode") val city_code: String?,
    @SerializedKey("taxiCompany") val taxi_company: String?,
    @SerializedKey("insuranceExpireDate") val insurance_expire_date: String?,
    @SerializedKey("issuanceDate") val issuanceDate: String?,
    @SerializedKey("judicialRecord") val judicial_record: String?,
    @SerializedKey("vehicleRegister") val vehicle_register: String?,
    @SerializedKey("vehicleRegisterBack") val vehicle_register_back: String?,
    @SerializedKey("requiredFields") val required_fields: List<String>,
    @SerializedKey("optionalFields") val optional_fields: List<String>,
    @SerializedKey("showAsRequiredFields") val showAsRequiredFields: List<String>,
    @SerializedKey("completedFields") val completed_fields: List<String>,
    @SerializedKey("completedOptionalFields") val completed_optional_fields: List<String>,
    @SerializedKey("regionCode") val region_code: String?,
    @SerializedKey("carChangeRequestFields") val car_change_request_fields: List<String>,
    @SerializedKey("carIvrd") val carIvrd: Boolean?,
    @SerializedKey("carIvrdDoc") val carIvrdDoc: String?,
    @SerializedKey("vaccinatedProof") val vaccinatedProofImageFileUrl: String?,
    @SerializedKey("lastVaccinatedDate") val lastVaccinatedDate: String?,
    @SerializedKey("vaccinatedStatus") private val _vaccinatedStatus: String?,
    @SerializedKey("requiredFieldStatuses") val required_field_statuses: Map<String, Int>?,
    @SerializedKey("optionalFieldStatuses") val optional_field_statuses: Map<String, Int>?,
    @SerializedKey("requiredFieldDisplayStatuses") val required_field_display_statuses: Map<String, String>?,
    @SerializedKey("optionalFieldDisplayStatuses") val optionalFieldDisplayStatuses: Map<String, String>?,
    @SerializedKey("showAsRequiredFieldDisplayStatuses") val showAsRequiredFieldDisplayStatuses: Map<String, String>?,
    @SerializedKey("drivingLicenseExpiryDate") val drivingLicenseExpiryDate: String?,
    @SerializedKey("drivingLicenseNumber") val drivingLicenseNumber: String?,
    @SerializedKey("acraDocs") val acraDocs: List<String> = listOf(),
    @SerializedKey("authorisationLetterDocs") val authorisationLetterDocs: List<String> = listOf(),
    @SerializedKey("rentalAgreementDocs") val rentalAgreementDocs: List<String> = listOf(),
    @SerializedKey("nricExpiryDate") val nricExpiryDate: String?,
    @SerializedKey("vaccinatedProofBack") val vaccinatedProofBackImageFileUrl: String?,
    @SerializedKey("tblImage") val tblImageFileUrl: String?,
    @SerializedKey("tblExpiryDate") val tblExpiryDate: String?,
    @SerializedKey("tblCertificateNumber") val tblCertificateNumber: String?,
    @SerializedKey("numberOfSeats") val numberOfSeats: Int?,
    @SerializedKey("vlExpiryDate") val vlExpiryDate: String?,
    @SerializedKey("expiringOn") val expiringOn: String?,
    @SerializedKey("firstName") val firstName: String?,
    @SerializedKey("lastName") val lastName: String?,
    @SerializedKey("nativeFirstName") val nativeFirstName: String?,
    @SerializedKey("nativeLastName") val nativeLastName: String?,
    @SerializedKey("carPlateProvince") val carPlateProvince: Int?,
    @SerializedKey("carPlateColor") val carPlateColor: String?,
    @SerializedKey("carOwnerName") val carOwnerName: String?,
    @SerializedKey("carHolderName") val carHolderName: String?,
    @SerializedKey("vehicleIdentification") val vehicleIdentification: String?,
    @SerializedKey("horsePower") val horsePower: Int?,
    @SerializedKey("enginePower") val enginePower: String?,
    @SerializedKey("carSize") val carSize: String?,
    @SerializedKey("engineCc") val engineCc: String?,
    @SerializedKey("engineMake") val engineMake: String?,
    @SerializedKey("vehicleElectronicMarkingsFront") val vehicleElectronicMarkingsFront: String?,
    @SerializedKey("vehicleElectronicMarkingsBack") val vehicleElectronicMarkingsBack: String?,
    @SerializedKey("vehicleElectronicMarkingsExpiryDate") val vehicleElectronicMarkingsExpiryDate: String?,
    @SerializedKey("vehicleElectronicMarkingsNumber") val vehicleElectronicMarkingsNumber: String?,
    @SerializedKey("vehicleOriginalRegistrationDate") val vehicleOriginalRegistrationDate: String?,
    @SerializedKey("driverPoliceClearanceCertificate") val driverPoliceClearanceCertificate: String?,
    @SerializedKey("remarks") val remarks: Map<String, String> = HashMap(),
    @SerializedKey("engineType") private val _engineType: String?,
    @SerializedKey("oblavoSignup") val oblavoSignup: Boolean = false,
    @SerializedKey("oblavoFields") val oblavoFields: OblavoFields = OblavoFields(drivingLicense = false, nric = false),
    @SerializedKey("drivingLicenseClass") val drivingLicenseClass: String?,
    @SerializedKey("drivingLicenseValidity") val drivingLicenseValidity: String?,
    @SerializedKey("vlId") val vlId: String?,
    @SerializedKey("vlStatus") val vlStatus: String?,
    @SerializedKey("isPdvl") val isPdvl: Boolean?,
    @SerializedKey("carModelId") val carModelId: Int?,
    @SerializedKey("nativeName") val nativeName: String?,
    @SerializedKey("vehicleLicenseFront") val vehicleLicenseFront: String?,
    @SerializedKey("vehicleLicenseBack") val vehicleLicenseBackImage: String?,
    @SerializedKey("hireCarPermit") val hireCarPermitImage: String?,
    @SerializedKey("hireCarPermitValidityDate") val hireCarPermitValidityDate: String?,
    @SerializedKey("authorisationLetter") val authorisationLetterImage: String?,
    @SerializedKey("vehicleLicenseExpiryDate") val vehicleLicenseExpiryDate: String?,
    @SerializedKey("taxiType") val taxiType: String?,
    @SerializedKey("taxiDriverIdentityPlateFront") val taxiDriverIdentityPlateFront: String?,
    @SerializedKey("taxiDriverIdentityPlateNumber") val taxiDriverIdentityPlateNumber: String?,
    @SerializedKey("taxiDriverIdentityPlateIssuanceDate") val taxiDriverIdentityPlateIssuanceDate: String?,
    @SerializedKey("taxiDriverIdentityPlateIssuanceExpireDate") val taxiDriverIdentityPlateIssuanceExpireDate: String?,
    @SerializedKey("vehicle_license") val vehicleLicense: String?,
    @SerializedKey("vehicle_license_front") val privateHireVehicleLicenseFrontImageUrl: String?,
    @SerializedKey("vehicle_register") val privateHireVehicleRegisterImageUrl: String?,
    @SerializedKey("driverPoliceClearanceReportDate") val driverPoliceClearanceReportDate: String?,
    @SerializedKey("vehicleRegisterExpiryDate") val vehicleRegisterExpiryDate: String?,
    @SerializedKey("wheelchairAccessible") val wheelchairAccessible: Boolean?,
    @SerializedKey("carClass") val carClass: String?,
    @SerializedKey("carModelYear") val carModelYear: Int?,

    @SerializedKey("lastVehicleInspectionDate") val lastVehicleInspectionDate: String?,
    @SerializedKey("bankRoutingNumber") val bankRoutingNumber: String?,
    @SerializedKey("remark") val remark: String?,
    @SerializedKey("contactToResolve") val contactToResolve: Boolean?,
) : Parcelable {

    // Looks the field up in the required, show-as-required and optional display statuses, in that order
    private fun getDocumentStatusFromAllDisplayStatuses(fieldName: String): DocumentStatus2 {
        // Each lookup returns null for a null map or a missing key, and the elvis chain then falls
        // through to the next map. The first map holding the field wins, even if a later map holds
        // a different status for it. For example, a field listed only in
        // optionalFieldDisplayStatuses gets its optional status, and a field listed in none of the
        // three maps gets Idle.
        return DocumentStatus2.getDocumentStatus(required_field_display_statuses, fieldName)
            ?: DocumentStatus2.getDocumentStatus(showAsRequiredFieldDisplayStatuses, fieldName)
            ?: DocumentStatus2.getDocumentStatus(optionalFieldDisplayStatuses, fieldName)
            ?: DocumentStatus2.Idle
    }

    // This narrower lookup serves every region except Thailand, so the show-as-required and
    // optional maps are ignored there.
    private fun getDocumentStatusFromRequiredDisplayStatuses(fieldName: String): DocumentStatus2 {
        // A field that appears only in the optional or show-as-required maps therefore reads as
        // Idle here.
        return DocumentStatus2.getDocumentStatus(required_field_display_statuses, fieldName)
            ?: DocumentStatus2.Idle
    }

    // Bank info is looked up only in the optional display statuses and not in the region-dependent
    // path used by getDocumentStatusType, so the result is the same for every region.
    fun bankInfoStatusType(): DocumentStatus2 {
        // When optionalFieldDisplayStatuses is null or has no bank-info entry, the elvis fallback
        // gives Idle.
        return DocumentStatus2.getDocumentStatus(
            optionalFieldDisplayStatuses,
            DocumentField.BankInfo.value
        ) ?: DocumentStatus2.Idle
    }

    // Thailand looks at all display statuses; other regions only at the required ones.
    fun getDocumentStatusType(fieldName: String): DocumentStatusType {
        // region is null when region_code is null or unknown, and that case takes the else branch,
        // so such records use the required-only lookup.
        return when (this.region) {
            // Under Thailand a field shown only as optional still gets its real status, where
            // other regions would report Idle for it.
            RegionConfiguration.THAILAND -> getDocumentStatusFromAllDisplayStatuses(
                fieldName = fieldName,
            )
            else -> getDocumentStatusFromRequiredDisplayStatuses(
                fieldName = fieldName,
            )
        }
    }

    // Converts the raw driver_type code on every read; the shown code leaves a null or unmatched
    // code to DriverType.fromEnum.
    val driverType: DriverType?
        get() = DriverType.fromEnum(driver_type)

    // The raw string is kept in the public _drivingLicenseType, and this getter converts it on
    // every read without caching.
    val drivingLicenseType
        get() = DrivingLicenseType.fromValue(_drivingLicenseType)

    // The raw _engineType is private, so callers can reach the engine type only through this
    // conversion.
    val engineType
        get() = EngineType.fromValue(_engineType)

    // Null when city_code matches no City.
    val city: City?
        get() = City.fromCode(city_code)

    // This nullable lookup decides which display-status maps getDocumentStatusType searches.
    val region: RegionConfiguration?
        get() = RegionConfiguration.fromCode(region_code)

    // Unlike region, this getter goes through fromCodeWithDefault and is declared non-null, so
    // callers always get a Region even when region_code is missing.
    val regions: Region
        get() = Region.fromCodeWithDefault(region_code)

    // _status is a non-null Int, so the conversion always receives a number; isPending compares
    // the converted value.
    val status: DocumentStatus
        get() = DocumentStatus.fromValue(_status)

    // The raw _vaccinatedStatus string is converted by name on every read, and the getter's type
    // allows null.
    val vaccinatedStatus: VaccinationStatus?
        get() = VaccinationStatus.fromName(_vaccinatedStatus)

    // Unlike getDocumentStatusType, this looks only at the optional display statuses for every
    // region.
    fun getOptionalStatusType(
        documentFieldValue: String,
    ): DocumentStatusType {
        // A null map or a missing key gives Idle, so a field with no optional display status is
        // treated as idle rather than as an error.
        return DocumentStatus2.getDocumentStatus(
                this.optionalFieldDisplayStatuses,
                documentFieldValue,
        ) ?: DocumentStatus2.Idle
    }

    // Looks up the reviewer's remark for a field by the same string key used in the display-status
    // maps.
    fun getRemarksReason(
        documentField: String
    ): String? {
        // remarks defaults to an empty HashMap, so a record parsed without a remarks object
        // returns null here instead of failing.
        return remarks.get(documentField)
    }

    // This is recomputed from the raw string on every read and is not stored, so it takes no part
    // in the parcel or in equality. A missing or unknown _changeApplicationType gives null.
    val changeApplicationType: ChangeApplicationType?
        get() = ChangeApplicationType.fromName(_changeApplicationType)

    // Takes the field as optional only when it is listed in optional_fields and is not promoted by
    // showAsRequiredFields. For example, with optional_fields [a, b] and showAsRequiredFields [b],
    // a gives true and b gives false.
    fun isAvailableOptionalField(documentFieldValue: String): Boolean {
        // contains does a linear scan of both lists, and an empty list makes the matching check
        // false.
        return optional_fields.contains(documentFieldValue) && !showAsRequiredFields.contains(documentFieldValue)
    }

    // Matches only the exact string value of DocumentField.BankInfo, so the comparison is
    // case-sensitive.
    fun isBankInfoField(fieldName: String): Boolean {
        // No record state is read, so the answer depends only on the name passed in.
        return fieldName == DocumentField.BankInfo.value
    }

    // Bank info shows its status only when it has a display status and is listed as optional
    fun isBankInfoShowStatusField(): Boolean {
        // The elvis return leaves with false when the map is null or has no bank-info key; the
        // looked-up value itself is discarded and only its presence counts.
        optionalFieldDisplayStatuses?.get(DocumentField.BankInfo.value) ?: return false
        // any stops at the first match, so duplicate entries in optional_fields do not change the
        // result.
        return optional_fields.any { it == DocumentField.BankInfo.value }
    }

    // Counts bank details as registered when name, number and bank name are all present; branch,
    // photo and bank_verified play no part.
    fun isBankRegistered(): Boolean {
        // Only null is tested, so empty strings from the server still count as registered.
        return bank_account_name != null && bank_account_number != null && bank_name != null
    }

    // Editability follows the region-dependent status, so the same field can be editable in one
    // region and not in another when it is listed only in the optional or show-as-required maps.
    fun isEditable(fieldName: String): Boolean {
        // isContentEditable decides, from the status alone, which statuses allow editing.
        return getDocumentStatusType(fieldName).isContentEditable()
    }

    // Compares the overall record status converted from _status, not any per-field status.
    fun isPending(): Boolean {
        return status == DocumentStatus.PENDING
    }

    // A field passes only when its region-dependent display status is exactly Approved; Idle,
    // InReview and every other status give false.
    fun isSingleStatusPassed(fieldName: String): Boolean {
        // For a non-Thailand region, a field approved only in the optional map still gives false
        // here, since the optional map is not searched.
        return getDocumentStatusType(fieldName) == DocumentStatus2.Approved
    }

    // Unknown field names are skipped
    val carChangeRequestFields: List<DocumentField> get() {
                // A new list is built on every read of this property, so each access pays the full
                // conversion cost.
                val field: MutableList<DocumentField> = ArrayList()
                // The list is walked in server order, and duplicate names produce duplicate
                // entries in the result.
                for (fieldStr in this.car_change_request_fields!!) {
                        // fromValue gives null for a name with no matching DocumentField.
                        val docField = DocumentField.fromValue(fieldStr)
                        // Skipping nulls means the result can be shorter than
                        // car_change_request_fields but never longer.
                        if (docField != null) {
                                // The converted entries keep the server order, and contains checks
                                // in toDescType do not depend on that order.
                                field.add(docField)
                        }
                }
                // The result is typed as a read-only List, though it is built as a fresh mutable
                // list on each read.
                return field
        }

    // Picks the notice shown under a document field from its status, and from whether the field is
    // part of a car change request or is the profile picture.
    fun toDescType(
        documentField: DocumentField
    ): ApplicationNotice {
        // Uses the region-dependent lookup, so the same field can get a different notice in
        // Thailand than in other regions.
        val documentStatus = getDocumentStatusType(documentField.value)
        // Reads carChangeRequestFields once and keeps the result, so the list is built a single
        // time per call.
        val changeCar = carChangeRequestFields.contains(documentField)
        // Branch order matters because Approved satisfies both of the first two conditions; the
        // narrower TabHere case must be checked first.
        return when {
            // For example, an Approved profile picture gives TabHere, and so does an Approved
            // field that appears in car_change_request_fields.
            documentStatus == DocumentStatus2.Approved && (changeCar || documentField == DocumentField.ProfilePicture) -> {
                // Reached only for approved fields that may still be changed, namely car-change
                // fields or the profile picture.
                ApplicationNotice.TabHere
            }
            // An approved field outside the change request, or any field still in review, lands
            // here. For example, an Approved driving licence that is not in the change list gives
            // Contact.
            documentStatus in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview) -> {
                // Contact covers fields the driver cannot simply re-submit, because they are under
                // review or already approved.
                ApplicationNotice.Contact
            }
            else -> {
                // Every other status, including Idle for fields with no display status, falls
                // through to Guide.
                ApplicationNotice.Guide
            }
        }
    }

    // Overriding toString replaces the text the data class would generate, so a property added to
    // the constructor appears in logs only if it is also added to this string by hand.
    override fun toString(): String {
        // The string lists every constructor property by its Kotlin name, private ones included,
        // in declaration order.
        return "DriverDocumentModel(id=$id, applicationId=$applicationId, _changeApplicationType=$_changeApplicationType, driving_license_front=$driving_license_front, driving_license_back=$driving_license_back, pdvl_front=$pdvl_front, pdvlBack=$pdvlBack, decal=$decal, vehicle_ownership=$vehicle_ownership, taxi_hiring_agreement_docs=$taxi_hiring_agreement_docs, vehicle_ownership_docs=$vehicle_ownership_docs, insurance_docs=$insurance_docs, vti_docs=$vti_docs, next_vehicle_inspection_date=$next_vehicle_inspection_date, car_model=$car_model, car_maker=$car_maker, car_plate=$car_plate, car_year=$car_year, car_photo=$car_photo, car_color=$car_color, taxi_front=$taxi_front, taxi_mdt=$taxi_mdt, taxi_license_plate_number=$taxi_license_plate_number, bank_account_name=$bank_account_name, bank_name=$bank_name, bank_account_number=$bank_account_number, bank_book_photo=$bank_book_photo, bank_branch=$bank_branch, bank_verified=$bank_verified, profile_picture=$profile_picture, nric_front=$nric_front, nric_back=$nric_back, nric=$nric, residential_address=$residential_address, pdvl=$pdvl, tdvl_front=$tdvl_front, tdvl_back=$tdvl_back, equipments=$equipments, _status=$_status, driver_type=$driver_type, _drivingLicenseType=$_drivingLicenseType, city_code=$city_code, taxi_company=$taxi_company, insurance_expire_date=$insurance_expire_date, issuanceDate=$issuanceDate, judicial_record=$judicial_record, vehicle_register=$vehicle_register, vehicle_register_back=$vehicle_register_back, required_fields=$required_fields, optional_fields=$optional_fields, showAsRequiredFields=$showAsRequiredFields, completed_fields=$completed_fields, completed_optional_fields=$completed_optional_fields, region_code=$region_code, car_change_request_fields=$car_change_request_fields, carIvrd=$carIvrd, carIvrdDoc=$carIvrdDoc, vaccinatedProofImageFileUrl=$vaccinatedProofImageFileUrl, lastVaccinatedDate=$lastVaccinatedDate, _vaccinatedStatus=$_vaccinatedStatus, required_field_statuses=$required_field_statuses, optional_field_statuses=$optional_field_statuses, required_field_display_statuses=$required_field_display_statuses, optionalFieldDisplayStatuses=$optionalFieldDisplayStatuses, showAsRequiredFieldDisplayStatuses=$showAsRequiredFieldDisplayStatuses, drivingLicenseExpiryDate=$drivingLicenseExpiryDate, drivingLicenseNumber=$drivingLicenseNumber, acraDocs=$acraDocs, authorisationLetterDocs=$authorisationLetterDocs, rentalAgreementDocs=$rentalAgreementDocs, nricExpiryDate=$nricExpiryDate, vaccinatedProofBackImageFileUrl=$vaccinatedProofBackImageFileUrl, tblImageFileUrl=$tblImageFileUrl, tblExpiryDate=$tblExpiryDate, tblCertificateNumber=$tblCertificateNumber, numberOfSeats=$numberOfSeats, vlExpiryDate=$vlExpiryDate, expiringOn=$expiringOn, firstName=$firstName, lastName=$lastName, nativeFirstName=$nativeFirstName, nativeLastName=$nativeLastName, carPlateProvince=$carPlateProvince, carPlateColor=$carPlateColor, carOwnerName=$carOwnerName, carHolderName=$carHolderName, vehicleIdentification=$vehicleIdentification, horsePower=$horsePower, enginePower=$enginePower, carSize=$carSize, engineCc=$engineCc, engineMake=$engineMake, vehicleElectronicMarkingsFront=$vehicleElectronicMarkingsFront, vehicleElectronicMarkingsBack=$vehicleElectronicMarkingsBack, vehicleElectronicMarkingsExpiryDate=$vehicleElectronicMarkingsExpiryDate, vehicleElectronicMarkingsNumber=$vehicleElectronicMarkingsNumber, vehicleOriginalRegistrationDate=$vehicleOriginalRegistrationDate, driverPoliceClearanceCertificate=$driverPoliceClearanceCertificate, remarks=$remarks, _engineType=$_engineType, oblavoSignup=$oblavoSignup, oblavoFields=$oblavoFields, drivingLicenseClass=$drivingLicenseClass, drivingLicenseValidity=$drivingLicenseValidity, vlId=$vlId, vlStatus=$vlStatus, isPdvl=$isPdvl, carModelId=$carModelId, nativeName=$nativeName, vehicleLicenseFront=$vehicleLicenseFront, vehicleLicenseBackImage=$vehicleLicenseBackImage, hireCarPermitImage=$hireCarPermitImage, hireCarPermitValidityDate=$hireCarPermitValidityDate, authorisationLetterImage=$authorisationLetterImage, vehicleLicenseExpiryDate=$vehicleLicenseExpiryDate, taxiType=$taxiType, taxiDriverIdentityPlateFront=$taxiDriverIdentityPlateFront, taxiDriverIdentityPlateNumber=$taxiDriverIdentityPlateNumber, taxiDriverIdentityPlateIssuanceDate=$taxiDriverIdentityPlateIssuanceDate, taxiDriverIdentityPlateIssuanceExpireDate=$taxiDriverIdentityPlateIssuanceExpireDate, vehicleLicense=$vehicleLicense, privateHireVehicleLicenseFrontImageUrl=$privateHireVehicleLicenseFrontImageUrl, privateHireVehicleRegisterImageUrl=$privateHireVehicleRegisterImageUrl, driverPoliceClearanceReportDate=$driverPoliceClearanceReportDate, vehicleRegisterExpiryDate=$vehicleRegisterExpiryDate, wheelchairAccessible=$wheelchairAccessible, carClass=$carClass, carModelYear=$carModelYear, lastVehicleInspectionDate=$lastVehicleInspectionDate, bankRoutingNumber=$bankRoutingNumber, remark=$remark, contactToResolve=$contactToResolve)"
    }
}
