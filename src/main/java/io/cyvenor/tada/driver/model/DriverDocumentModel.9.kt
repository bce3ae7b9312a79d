package io.cyvenor.tada.driver.model

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

/**
 * Each constructor parameter maps to a camelCase key through SerializedKey. The bank fields and
 * driver_type also list a snake_case alternate key. Parcel order is independent of these keys, so
 * renaming a key does not change the parcel layout.
 */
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
    @SerializedKey("taxiHiringAgreementDocs") val taxi_hiring_agreement_docs: List<String>?,
    @SerializedKey("vehicleOwnershipDocs") val vehicle_ownership_docs: List<String>?,
    @SerializedKey("insuranceDocs") val insurance_docs: List<String>?,
    @SerializedKey("vtiDocs") val vti_docs: List<String>?,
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
    @SerializedKey(value = "bankAccountName", alternate = ["bank_account_name"]) private val bank_account_name: String?,
    @SerializedKey(value = "bankName", alternate = ["bank_name"]) private val bank_name: String?,
    @SerializedKey(value = "bankAccountNumber", alternate = ["bank_account_number"]) private val bank_account_number: String?,
    @SerializedKey(value = "bankBookPhoto", alternate = ["bank_book_photo"]) private val bank_book_photo: String?,
    @SerializedKey(value = "bankBranch", alternate = ["bank_branch"]) private val bank_branch: String?,
    @SerializedKey(value = "bankVerified", alternate = ["bank_verified"]) private val bank_verified: Boolean,
    @SerializedKey("profilePicture") val profile_picture: String?,
    @SerializedKey("nricFront") val nric_front: String?,
    @SerializedKey("nricBack") val nric_back: String?,
    @SerializedKey("nric") private val nric: String?,
    @SerializedKey("residentialAddress") private val residential_address: String?,
    @SerializedKey("pdvl") private val pdvl: Boolean?,
    @SerializedKey("tdvlFront") val tdvl_front: String?,
    @SerializedKey("tdvlBack") val tdvl_back: String?,
    @SerializedKey("equipments") private val equipments: Int?,
    @SerializedKey("status") private val _status: Int,
    @SerializedKey(
        value = "driverType",
        alternate = ["driver_type"]
    ) private val driver_type: Int?,
    @SerializedKey("drivingLicenseType") private val _drivingLicenseType: String?,
    @SerializedKey("cityCode") val city_code: String?,
    @SerializedKey("taxiCompany") val taxi_company: String?,
    @SerializedKey("insuranceExpireDate") val insurance_expire_date: String?,
    @SerializedKey("issuanceDate") private val issuanceDate: String?,
    @SerializedKey("judicialRecord") val judicial_record: String?,
    @SerializedKey("vehicleRegister") val vehicle_register: String?,
    @SerializedKey("vehicleRegisterBack") val vehicle_register_back: String?,
    @SerializedKey("requiredFields") private val required_fields: List<String>?,
    @SerializedKey("optionalFields") private val optional_fields: List<String>?,
    @SerializedKey("showAsRequiredFields") private val showAsRequiredFields: List<String>?,
    @SerializedKey("completedFields") private val completed_fields: List<String>?,
    @SerializedKey("completedOptionalFields") private val completed_optional_fields: List<String>?,
    @SerializedKey("regionCode") val region_code: String?,
    @SerializedKey("carChangeRequestFields") private val car_change_request_fields: List<String>?,
    @SerializedKey("carIvrd") private val carIvrd: Boolean?,
    @SerializedKey("carIvrdDoc") private val carIvrdDoc: String?,
    @SerializedKey("vaccinatedProof") val vaccinatedProofImageFileUrl: String?,
    @SerializedKey("lastVaccinatedDate") val lastVaccinatedDate: String?,
    @SerializedKey("vaccinatedStatus") private val _vaccinatedStatus: String?,
    @SerializedKey("requiredFieldStatuses") private val required_field_statuses: Map<String, Int>?,
    @SerializedKey("optionalFieldStatuses") private val optional_field_statuses: Map<String, Int>?,
    @SerializedKey("requiredFieldDisplayStatuses") private val required_field_display_statuses: Map<String, String>?,
    @SerializedKey("optionalFieldDisplayStatuses") private val optionalFieldDisplayStatuses: Map<String, String>?,
    @SerializedKey("showAsRequiredFieldDisplayStatuses") private val showAsRequiredFieldDisplayStatuses: Map<String, String>?,
    @SerializedKey("drivingLicenseExpiryDate") private val drivingLicenseExpiryDate: String?
) : Parcelable {
    // Parcel data is positional with no field names. The read side must consume every value in
    // exactly this order and with the same encoding, so a new field needs a matching read at the
    // same spot.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no null Int, so a presence flag comes first. Null writes a single 0, and 42
        // writes 1, 42; the reader must check the flag before reading a value.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Parcel.writeString records null itself, so nullable strings need no extra flag. The same
        // holds for writeStringList below.
        dest.writeString(applicationId)
        dest.writeString(_changeApplicationType)
        dest.writeString(driving_license_front)
        dest.writeString(driving_license_back)
        dest.writeString(pdvl_front)
        dest.writeString(pdvlBack)
        dest.writeString(decal)
        vehicle_ownership?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeStringList(taxi_hiring_agreement_docs)
        dest.writeStringList(vehicle_ownership_docs)
        dest.writeStringList(insurance_docs)
        dest.writeStringList(vti_docs)
        dest.writeString(next_vehicle_inspection_date)
        dest.writeString(car_model)
        dest.writeString(car_maker)
        dest.writeString(car_plate)
        car_year?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(car_photo)
        dest.writeString(car_color)
        dest.writeString(taxi_front)
        dest.writeString(taxi_mdt)
        dest.writeString(taxi_license_plate_number)
        dest.writeString(bank_account_name)
        dest.writeString(bank_name)
        dest.writeString(bank_account_number)
        dest.writeString(bank_book_photo)
        dest.writeString(bank_branch)
        // bank_verified is non-nullable, so it is written as a bare 0 or 1 with no presence flag.
        dest.writeInt(if (bank_verified) 1 else 0)
        dest.writeString(profile_picture)
        dest.writeString(nric_front)
        dest.writeString(nric_back)
        dest.writeString(nric)
        dest.writeString(residential_address)
        // A nullable Boolean takes up to two ints so that three states survive. Null writes 0,
        // false writes 1, 0, and true writes 1, 1.
        pdvl?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(tdvl_front)
        dest.writeString(tdvl_back)
        equipments?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // _status is non-nullable and written directly. Giving it a flag would shift every later
        // value.
        dest.writeInt(_status)
        driver_type?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(_drivingLicenseType)
        dest.writeString(city_code)
        dest.writeString(taxi_company)
        dest.writeString(insurance_expire_date)
        dest.writeString(issuanceDate)
        dest.writeString(judicial_record)
        dest.writeString(vehicle_register)
        dest.writeString(vehicle_register_back)
        dest.writeStringList(required_fields)
        dest.writeStringList(optional_fields)
        dest.writeStringList(showAsRequiredFields)
        dest.writeStringList(completed_fields)
        dest.writeStringList(completed_optional_fields)
        dest.writeString(region_code)
        dest.writeStringList(car_change_request_fields)
        carIvrd?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(carIvrdDoc)
        dest.writeString(vaccinatedProofImageFileUrl)
        dest.writeString(lastVaccinatedDate)
        dest.writeString(_vaccinatedStatus)
        // Maps use a presence flag, then the entry count, then key/value pairs in the map's
        // iteration order. For example, {"nric": 2} writes 1, 1, "nric", 2; an empty map writes 1,
        // 0; null writes only 0.
        required_field_statuses?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            required_field_statuses.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        } ?: dest.writeInt(0)
        optional_field_statuses?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            optional_field_statuses.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        } ?: dest.writeInt(0)
        // Display-status maps use the same flag, count and pair layout, but the values are
        // strings.
        required_field_display_statuses?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            required_field_display_statuses.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: dest.writeInt(0)
        optionalFieldDisplayStatuses?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            optionalFieldDisplayStatuses.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: dest.writeInt(0)
        showAsRequiredFieldDisplayStatuses?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            showAsRequiredFieldDisplayStatuses.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: dest.writeInt(0)
        dest.writeString(drivingLicenseExpiryDate)
        dest.writeString(drivingLicenseNumber)
        dest.writeStringList(acraDocs)
        dest.writeStringList(authorisationLetterDocs)
        dest.writeStringList(rentalAgreementDocs)
        dest.writeString(nricExpiryDate)
        dest.writeString(vaccinatedProofBackImageFileUrl)
        dest.writeString(tblImageFileUrl)
        dest.writeString(tblExpiryDate)
        dest.writeString(tblCertificateNumber)
        numberOfSeats?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(vlExpiryDate)
        dest.writeString(expiringOn)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(nativeFirstName)
        dest.writeString(nativeLastName)
        carPlateProvince?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(carPlateColor)
        dest.writeString(carOwnerName)
        dest.writeString(carHolderName)
        dest.writeString(vehicleIdentification)
        horsePower?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(enginePower)
        dest.writeString(carSize)
        dest.writeString(engineCc)
        dest.writeString(engineMake)
        dest.writeString(vehicleElectronicMarkingsFront)
        dest.writeString(vehicleElectronicMarkingsBack)
        dest.writeString(vehicleElectronicMarkingsExpiryDate)
        dest.writeString(vehicleElectronicMarkingsNumber)
        dest.writeString(vehicleOriginalRegistrationDate)
        dest.writeString(driverPoliceClearanceCertificate)
        // Unlike the nullable maps above, remarks gets no presence flag. Only its size and then
        // its pairs are written, so an empty map writes a single 0 and the reader must not expect
        // a leading 1.
        remarks.size.let {
            dest.writeInt(it)
            remarks.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        dest.writeString(_engineType)
        // A non-nullable Boolean is stored as 1 or 0 with no flag.
        dest.writeInt(if (oblavoSignup) 1 else 0)
        // The nested object writes its fields inline at this position with no type header. It must
        // be read back inline at the same point, with the same flags.
        oblavoFields.writeToParcel(dest, flags)
        dest.writeString(drivingLicenseClass)
        dest.writeString(drivingLicenseValidity)
        dest.writeString(vlId)
        dest.writeString(vlStatus)
        // A nullable Boolean again gets a flag followed by 0 or 1.
        isPdvl?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        carModelId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(nativeName)
        dest.writeString(vehicleLicenseFront)
        dest.writeString(vehicleLicenseBackImage)
        dest.writeString(hireCarPermitImage)
        dest.writeString(hireCarPermitValidityDate)
        dest.writeString(authorisationLetterImage)
        dest.writeString(vehicleLicenseExpiryDate)
        dest.writeString(taxiType)
        dest.writeString(taxiDriverIdentityPlateFront)
        dest.writeString(taxiDriverIdentityPlateNumber)
        dest.writeString(taxiDriverIdentityPlateIssuanceDate)
        dest.writeString(taxiDriverIdentityPlateIssuanceExpireDate)
        dest.writeString(vehicleLicense)
        dest.writeString(privateHireVehicleLicenseFrontImageUrl)
        dest.writeString(privateHireVehicleRegisterImageUrl)
        dest.writeString(driverPoliceClearanceReportDate)
        dest.writeString(vehicleRegisterExpiryDate)
        wheelchairAccessible?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(carClass)
        carModelYear?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(lastVehicleInspectionDate)
        dest.writeString(bankRoutingNumber)
        dest.writeString(remark)
        contactToResolve?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }
}
