/*
 * Holds one driver's application record under the SerializedKey names: references to document
 * photos, car and taxi details, bank data, identity fields, and server-sent lists and maps. Those
 * lists and maps say which document fields are required, optional, shown as required, completed or
 * in a car change request, with a status for each. Most getters return a stored value unchanged. A
 * group of converting getters turns raw field-name strings into DocumentField values, and raw
 * codes into FieldStatus, DriverStatus, City or ChangeApplicationType. Each conversion runs again
 * on every call and builds a new collection, so nothing is cached and callers own the result. The
 * same data is also exposed in raw form, and equality is decided by a hand-written chain of
 * per-property comparisons.
 */
package io.cyvenor.tada.driver.model

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The parcelize plugin writes and restores the primary-constructor properties, so adding, removing
 * or reordering a constructor property changes the parcel layout with no further code. Every
 * property is private, so outside code reaches values only through the get methods below. Each
 * SerializedKey carries the wire name, and the bank fields and driverType also list a snake_case
 * alternate. Only bank_verified and _status are declared non-null.
 */
@Parcelize
data class DriverDocumentModel(

        @SerializedKey("id")
        private val id: Int?,

        @SerializedKey("applicationId")
        private val applicationId: String?,

        @SerializedKey("changeApplicationType")
        private val _changeApplicationType: String?,

        // Driving License front & back
        // Front photo of driving license
        @SerializedKey("drivingLicenseFront")
        private val driving_license_front: String?,
        // Back photo of driving license
        @SerializedKey("drivingLicenseBack")
        private val driving_license_back: String?,

        // PDVL front & back
        @SerializedKey("pdvlFront")
        private val pdvl_front: String?,
        @SerializedKey("pdvlBack")
        private val pdvlBack: String?,

        @SerializedKey("decal")
        private val decal: String?,

        @SerializedKey("vehicleOwnership")
        private val vehicle_ownership: Int?,

        // Taxi hiring agreement docs
        @SerializedKey("taxiHiringAgreementDocs")
        private val taxi_hiring_agreement_docs: List<String>?,

        // Documents to prove vehicle ownership
        @SerializedKey("vehicleOwnershipDocs")
        private val vehicle_ownership_docs: List<String>?,

        // Car Insurance Documents
        @SerializedKey("insuranceDocs")
        private val insurance_docs: List<String>?,

        // Vehicle Inspection Documents
        @SerializedKey("vtiDocs")
        private val vti_docs: List<String>?,

        // Next Vehicle Inspection Date
        @SerializedKey("nextVehicleInspectionDate")
        private val next_vehicle_inspection_date: String?,

        // Car's Model
        @SerializedKey("carModel")
        private val car_model: String?,

        // Car's Maker
        @SerializedKey("carMaker")
        private val car_maker: String?,

        // Car Plate
        @SerializedKey("carPlate")
        private val car_plate: String?,

        // Car's Year
        @SerializedKey("carYear")
        private val car_year: Int?,

        // Photo of car
        @SerializedKey("carPhoto")
        private val car_photo: String?,

        // Car's Color
        @SerializedKey("carColor")
        private val car_color: String?,

        // Front and MDT photos of taxi
        @SerializedKey("taxiFront")
        private val taxi_front: String?,
        @SerializedKey("taxiMdt")
        private val taxi_mdt: String?,

        // Taxi License Plate Number
        @SerializedKey("taxiLicensePlateNumber")
        private val taxi_license_plate_number: String?,

        // Bank information of the driver
        @SerializedKey(value = "bankAccountName", alternate = ["bank_account_name"])
        private val bank_account_name: String?,
        @SerializedKey(value = "bankName", alternate = ["bank_name"])
        private val bank_name: String?,
        @SerializedKey(value = "bankAccountNumber", alternate = ["bank_account_number"])
        private val bank_account_number: String?,
        @SerializedKey(value = "bankBookPhoto", alternate = ["bank_book_photo"])
        private val bank_book_photo: String?,
        @SerializedKey(value = "bankBranch", alternate = ["bank_branch"])
        private val bank_branch: String?,
        @SerializedKey(value = "bankVerified", alternate = ["bank_verified"])
        private val bank_verified: Boolean,

        // Driver's photo
        @SerializedKey("profilePicture")
        private val profile_picture: String?,

        // Front photo of NRIC document
        @SerializedKey("nricFront")
        private val nric_front: String?,
        // Back photo of NRIC document
        @SerializedKey("nricBack")
        private val nric_back: String?,

        // NRIC Number
        @SerializedKey("nric")
        private val nric: String?,

        // Residential Address
        @SerializedKey("residentialAddress")
        private val residential_address: String?,

        // Whether the driver has a PDVL License
        @SerializedKey("pdvl")
        private val pdvl: Boolean?,

        // TDVL license front & back
        @SerializedKey("tdvlFront")
        private val tdvl_front: String?,
        @SerializedKey("tdvlBack")
        private val tdvl_back: String?,

        // Equipments in car
        @SerializedKey("equipments")
        private val equipments: Int?,

        @SerializedKey("status")
        private val _status: Int,

        @SerializedKey(value = "driverType", alternate = ["driver_type"])
        private val driver_type: Int?,

        @SerializedKey("drivingLicenseType")
        private val _drivingLicenseType: String?,

        // City Code
        @SerializedKey("cityCode")
        private val city_code: String?,

        // Name of taxi company
        @SerializedKey("taxiCompany")
        private val taxi_company: String?,
        // Expiry date of insurance
        @SerializedKey("insuranceExpireDate")
        private val insurance_expire_date: String?,

        // Issuance Date
        @SerializedKey("issuanceDate")
        private val issuanceDate: String?,

        // Judicial Record
        @SerializedKey("judicialRecord")
        private val judicial_record: String?,

        // Front & back of vehicle registration document
        @SerializedKey("vehicleRegister")
        private val vehicle_register: String?,
        @SerializedKey("vehicleRegisterBack")
        private val vehicle_register_back: String?,

        @SerializedKey("requiredFields")
        private val required_fields: List<String>?,

        @SerializedKey("optionalFields")
        private val optional_fields: List<String>?,

        @SerializedKey("showAsRequiredFields")
        private val showAsRequiredFields: List<String>?,

        @SerializedKey("completedFields")
        private val completed_fields: List<String>?,

        @SerializedKey("completedOptionalFields")
        private val completed_optional_fields: List<String>?,

        @SerializedKey("regionCode")
        private val region_code: String?,

        @SerializedKey("carChangeRequestFields")
        private val car_change_request_fields: List<String>?,

        @SerializedKey("carIvrd")
        private val carIvrd: Boolean?,

        @SerializedKey("carIvrdDoc")
        private val carIvrdDoc: String?,

        @SerializedKey("vaccinatedProof")
        private val vaccinatedProofImageFileUrl: String?,

        @SerializedKey("lastVaccinatedDate")
        private val lastVaccinatedDate: String?,

        @SerializedKey("vaccinatedStatus")
        private val _vaccinatedStatus: String?,

        @SerializedKey("requiredFieldStatuses")
        private val required_field_statuses: Map<String, Int>?,

        @SerializedKey("optionalFieldStatuses")
        private val optional_field_statuses: Map<String, Int>?,

        @SerializedKey("requiredFieldDisplayStatuses")
        private val required_field_display_statuses: Map<String, String>?,

        @SerializedKey("optionalFieldDisplayStatuses")
        private val optionalFieldDisplayStatuses: Map<String, String>?,

        @SerializedKey("showAsRequiredFieldDisplayStatuses")
        private val showAsRequiredFieldDisplayStatuses: Map<String, String>?,

        @SerializedKey("drivingLicenseExpiryDate")
        private val drivingLicenseExpiryDate: String?,

):Parcelable{
        // Returns the nullable id as stored. equals compares it like any other property, so two
        // instances with null ids and otherwise matching values are equal.
        open fun getId():Int?= id

        // The car getters down to getCar_color hand back stored values without parsing. car_year
        // stays an Int? and car_color stays raw text, so any formatting is left to callers.
        open fun getCar_model():String?=car_model

        open fun getCar_maker():String?=car_maker

        open fun getCar_plate():String?=car_plate
        // Same plain read as the expression-bodied getters around it; the block body makes no
        // difference to the result.
        open fun getApplicationId(): String? {
                return applicationId
        }

        open fun getDecal():String?=decal

        open fun getCar_year():Int?=car_year

        open fun getCar_photo():String?=car_photo

        open fun getCar_color():String?=car_color

        // Returns the ownership code as a raw Int?. Unlike _status or city_code, no mapping to a
        // typed value is applied here.
        open fun getVehicle_ownership():Int?=vehicle_ownership

        // The document lists are returned as the same list reference the instance holds. They may
        // be null rather than empty when absent, so callers must handle both.
        open fun getVehicle_ownership_docs():List<String>?=vehicle_ownership_docs

        open fun getTaxi_hiring_agreement_docs(): List<String>? = taxi_hiring_agreement_docs

        open fun getInsurance_docs():List<String>?=insurance_docs

        // The bank getters return stored values as they are. Only getBank_verified is non-null,
        // because bank_verified is declared Boolean, so it always yields true or false.
        open fun getBank_account_name():String?=bank_account_name

        open fun getBank_name():String?=bank_name

        open fun getBank_account_number():String?=bank_account_number

        open fun getBank_book_photo():String?=bank_book_photo

        open fun getBank_branch():String?=bank_branch

        open fun getBank_verified():Boolean=bank_verified

        // These getters are not marked open, unlike most of the others, and each returns its
        // property exactly as held, with no conversion.
        fun getAcraDocs():List<String>?=acraDocs

        fun getAuthorisationLetterDocs():List<String>?=authorisationLetterDocs

        fun getAuthorisationLetterImage():String?=authorisationLetterImage

        fun getBankRoutingNumber():String?=bankRoutingNumber

        fun getCarClass():String?=carClass

        fun getCarHolderName():String?=carHolderName

        fun getCarModelId():Int?=carModelId

        fun getCarModelYear():Int?=carModelYear

        fun getCarOwnerName():String?=carOwnerName

        fun getCarPlateColor():String?=carPlateColor

        fun getCarPlateProvince():Int?=carPlateProvince

        fun getCarSize():String?=carSize

        // The Boolean? return has three states. A caller testing with == true treats null the same
        // as false.
        fun getContactToResolve():Boolean?=contactToResolve

        open fun getDriving_license_front():String?=driving_license_front

        open fun getProfile_picture():String?=profile_picture

        open fun getDriving_license_back():String?=driving_license_back

        open fun getPdvl_front():String?=pdvl_front

        // The method name has a lower-case b but reads the pdvlBack property; callers must use
        // this exact spelling.
        open fun getPdvlback():String?=pdvlBack

        // A nullable flag, so null, false and true must be told apart by callers; it is not
        // derived from pdvl_front or pdvlBack being set.
        open fun getPdvl():Boolean?=pdvl

        open fun getNric_front():String?=nric_front

        open fun getTdvl_front():String?=tdvl_front

        open fun getTdvl_back():String?=tdvl_back

        // Returns the raw driver type code with no mapping; a null means no value was stored.
        open fun getDriver_type():Int?=driver_type

        open fun getDriving_license_number(): String? = drivingLicenseNumber

        // The license type is stored as text and parsed on every call. Null stays null and "2"
        // gives 2, but a non-numeric string such as "B" makes toInt throw NumberFormatException.
        // The stored text must therefore be a base-10 integer whenever this getter is used.
        open fun getDriving_license_type(): Int? = _drivingLicenseType?.toInt()

        open fun getNric():String?= nric

        // Passes the possibly null city_code to City.fromCode and returns a non-null City, so what
        // a null or unknown code maps to is decided inside fromCode. Use getCity_code for the raw
        // text.
        open fun getCity():City= City.fromCode(city_code)

        open fun getCity_code(): String? = city_code

        open fun getTaxi_company():String?=taxi_company

        // Dates in this model are kept as plain strings and returned unparsed, in whatever format
        // they were stored.
        open fun getInsurance_expire_date():String?=insurance_expire_date

        open fun getNext_vehicle_inspection_date():String?=next_vehicle_inspection_date

        fun getIssuanceDate(): Date? {
                return null
        }

        open fun getNric_back():String? = nric_back

        // The taxi getters return stored text values with no validation of the plate number or
        // photo references.
        open fun getTaxiLicensePlateNumber():String?=taxi_license_plate_number

        open fun getTaxiFront():String?=taxi_front

        open fun getTaxiMdt():String?=taxi_mdt

        open fun getEquipments():Int?=equipments

        open fun getJudicial_record():String?=judicial_record

        open fun getVehicle_register():String?=vehicle_register

        open fun getVehicle_register_back():String?=vehicle_register_back

        // _status is a non-null Int, so DriverStatus.fromStatus always receives a code. How a code
        // it does not list is mapped is up to fromStatus.
        open fun getStatus():DriverStatus= DriverStatus.fromStatus(_status)

        // Builds a new list on every call by mapping each name in required_fields through
        // DocumentField.fromValue, keeping input order and duplicates. For example, ["a", "b"]
        // gives fromValue("a") then fromValue("b"). Both !! checks are preconditions: a null
        // required_fields throws NullPointerException, and so does any single name that fromValue
        // cannot match, which fails the whole call.
        open fun getRequiredFields(): List<DocumentField> {
                val requiredFields: MutableList<DocumentField> = ArrayList()
                for (field in this.required_fields!!) {
                        // fromValue returns a nullable DocumentField. The !! turns an unmatched
                        // name into an exception instead of skipping it, unlike
                        // getCarChangeRequestFields.
                        val docField = DocumentField.fromValue(field)!!
                        requiredFields.add(docField)
                }
                return requiredFields
        }

        // Applies the same mapping and the same throwing rules to optional_fields.
        // getOptional_fields returns the raw strings without that risk.
        fun getOptionalFields(): List<DocumentField> {
                val optionalFields: MutableList<DocumentField> = ArrayList()
                for (field in this.optional_fields!!) {
                        val docField = DocumentField.fromValue(field)!!
                        optionalFields.add(docField)
                }
                return optionalFields
        }

        open fun getShowAsRequiredFields(): List<DocumentField> {
                val showAsRequiredFields: MutableList<DocumentField> = ArrayList()
                // The local list has the same name as the property. this. makes the loop read the
                // constructor property; without it, the loop would iterate the new local list
                // instead.
                for (field in this.showAsRequiredFields!!) {
                        val docField = DocumentField.fromValue(field)!!
                        showAsRequiredFields.add(docField)
                }
                return showAsRequiredFields
        }

        // Rebuilds the map with DocumentField keys and values decoded from the Int codes by
        // FieldStatus.fromStatus; for example, {"a": 1} gives fromValue("a") mapped to
        // fromStatus(1). A null map, or a key that fromValue cannot match, throws
        // NullPointerException. Two raw keys that map to the same DocumentField collapse into one
        // entry, and the one met later in iteration wins. The result is a HashMap, so its order
        // does not follow the input.
        open fun getRequiredFieldStatuses(): Map<DocumentField, FieldStatus> {
                val requiredFieldStatuses: MutableMap<DocumentField, FieldStatus> = HashMap()
                for (field in this.required_field_statuses!!.keys) {
                        val docField = DocumentField.fromValue(field)!!
                        // The key comes from this map's own keySet, so get finds an entry. The !!
                        // can then only trip on a stored null.
                        val fieldStatus = FieldStatus.fromStatus(this.required_field_statuses!![field]!!)
                        requiredFieldStatuses[docField] = fieldStatus
                }
                return requiredFieldStatuses
        }

        // Same decoding as getRequiredFieldStatuses, applied to optional_field_statuses, with the
        // same exceptions on a null map or an unmatched key.
        fun getOptionalFieldStatuses(): Map<DocumentField, FieldStatus> {
                val optionalFieldStatuses: MutableMap<DocumentField, FieldStatus> = HashMap()
                for (field in this.optional_field_statuses!!.keys) {
                        val docField = DocumentField.fromValue(field)!!
                        val fieldStatus = FieldStatus.fromStatus(this.optional_field_statuses!![field]!!)
                        optionalFieldStatuses[docField] = fieldStatus
                }
                return optionalFieldStatuses
        }

        // Keys go through fromValue!! and throw when unmatched, while values are copied as the
        // stored strings without decoding. The String? value type only reflects Map.get's nullable
        // return.
        fun getRequiredFieldDisplayStatuses(): Map<DocumentField, String?> {
                val requiredFieldDisplayStatuses: MutableMap<DocumentField, String?> = HashMap()
                for (field in this.required_field_display_statuses!!.keys) {
                        val docField = DocumentField.fromValue(field)!!
                        requiredFieldDisplayStatuses[docField] = this.required_field_display_statuses!![field]
                }
                return requiredFieldDisplayStatuses
        }

        // Same key mapping and copying as getRequiredFieldDisplayStatuses, over
        // optionalFieldDisplayStatuses.
        fun getOptionalFieldDisplayStatuses(): Map<DocumentField, String?> {
                val optionalFieldDisplayStatuses: MutableMap<DocumentField, String?> = HashMap()
                for (field in this.optionalFieldDisplayStatuses!!.keys) {
                        val docField = DocumentField.fromValue(field)!!
                        optionalFieldDisplayStatuses[docField] = this.optionalFieldDisplayStatuses!![field]
                }
                return optionalFieldDisplayStatuses
        }

        // Same key mapping and copying again, over showAsRequiredFieldDisplayStatuses. Here too
        // the local map shares the property's name, and this. selects the property.
        fun getShowAsRequiredFieldDisplayStatuses(): Map<DocumentField, String?> {
                val showAsRequiredFieldDisplayStatuses: MutableMap<DocumentField, String?> = HashMap()
                for (field in this.showAsRequiredFieldDisplayStatuses!!.keys) {
                        val docField = DocumentField.fromValue(field)!!
                        showAsRequiredFieldDisplayStatuses[docField] = this.showAsRequiredFieldDisplayStatuses!![field]
                }
                return showAsRequiredFieldDisplayStatuses
        }

        // Completed names stay raw strings. No getter here maps them to DocumentField, so
        // comparing them with getRequiredFields output means converting one side first.
        open fun getCompleted_fields(): List<String>? {
                return completed_fields
        }

        open fun getCompleted_optional_fields(): List<String>? {
                return completed_optional_fields
        }

        open fun getRegion_code(): String? {
                return region_code
        }

        open fun getCar_change_request_fields(): List<String>? {
                return car_change_request_fields
        }

        // Unknown field names are skipped
        open fun getCarChangeRequestFields(): List<DocumentField> {
                val field: MutableList<DocumentField> = ArrayList()
                // The list itself must be non-null, because the !! throws otherwise. Matched names
                // keep their order: with ["a", "zz", "b"] and "zz" unmatched, the result holds the
                // entries for "a" and "b" in that order.
                for (fieldStr in this.car_change_request_fields!!) {
                        val docField = DocumentField.fromValue(fieldStr)
                        if (docField != null) {
                                field.add(docField)
                        }
                }
                return field
        }

        open fun getOptional_fields(): List<String>? {
                return optional_fields
        }

        // The _raw suffix marks the string form of the data that getShowAsRequiredFields converts,
        // since that name is already taken.
        open fun getShowAsRequiredFields_raw(): List<String>? {
                return showAsRequiredFields
        }

        open fun getCarIvrd(): Boolean? {
                return carIvrd
        }

        open fun getCarIvrdDoc(): String? {
                return carIvrdDoc
        }

        // The property name differs from its wire key "vaccinatedProof", and the value is returned
        // exactly as received.
        open fun getVaccinatedProofImageFileUrl(): String? {
                return vaccinatedProofImageFileUrl
        }

        open fun getLastVaccinatedDate(): String? {
                return lastVaccinatedDate
        }

        // The vaccination status is returned as raw text; no typed mapping is applied.
        open fun getVaccinatedStatus(): String? {
                return _vaccinatedStatus
        }

        // The raw maps keep string keys, so they still work when a key has no DocumentField match,
        // a case in which the converting getters throw.
        open fun getRequired_field_statuses(): Map<String, Int>? {
                return required_field_statuses
        }

        open fun getOptional_field_statuses(): Map<String, Int>? {
                return optional_field_statuses
        }

        open fun getRequired_field_display_statuses(): Map<String, String>? {
                return required_field_display_statuses
        }

        // _raw again separates this getter from getOptionalFieldDisplayStatuses, which maps the
        // same map's keys.
        open fun getOptionalFieldDisplayStatuses_raw(): Map<String, String>? {
                return optionalFieldDisplayStatuses
        }

        open fun getShowAsRequiredFieldDisplayStatuses_raw(): Map<String, String>? {
                return showAsRequiredFieldDisplayStatuses
        }

        open fun getDrivingLicenseExpiryDate(): String? {
                return drivingLicenseExpiryDate
        }

        // Passes the nullable raw name to ChangeApplicationType.fromName and returns a non-null
        // value, so a null or unknown name is resolved inside fromName.
        open fun getChangeApplicationType(): ChangeApplicationType {
                return ChangeApplicationType.fromName(this._changeApplicationType)
        }

        // Compares the two instances property by property and returns false at the first
        // difference. For lists and maps, != calls equals, so equal but distinct collections still
        // match.
        override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also rejects null, since null is not an instance of any class.
        if (other !is DriverDocumentModel) return false

        // Each check uses Kotlin's null-safe !=, so null matches null and differs from any value.
        if (this.id != other.id) return false
        if (this.applicationId != other.applicationId) return false
        if (this._changeApplicationType != other._changeApplicationType) return false
        if (this.driving_license_front != other.driving_license_front) return false
        if (this.driving_license_back != other.driving_license_back) return false
        if (this.pdvl_front != other.pdvl_front) return false
        if (this.pdvlBack != other.pdvlBack) return false
        if (this.decal != other.decal) return false
        if (this.vehicle_ownership != other.vehicle_ownership) return false
        // List checks are element-wise and order-sensitive: ["a", "b"] and ["b", "a"] are unequal.
        if (this.taxi_hiring_agreement_docs != other.taxi_hiring_agreement_docs) return false
        if (this.vehicle_ownership_docs != other.vehicle_ownership_docs) return false
        if (this.insurance_docs != other.insurance_docs) return false
        if (this.vti_docs != other.vti_docs) return false
        if (this.next_vehicle_inspection_date != other.next_vehicle_inspection_date) return false
        if (this.car_model != other.car_model) return false
        if (this.car_maker != other.car_maker) return false
        if (this.car_plate != other.car_plate) return false
        if (this.car_year != other.car_year) return false
        if (this.car_photo != other.car_photo) return false
        if (this.car_color != other.car_color) return false
        if (this.taxi_front != other.taxi_front) return false
        if (this.taxi_mdt != other.taxi_mdt) return false
        if (this.taxi_license_plate_number != other.taxi_license_plate_number) return false
        if (this.bank_account_name != other.bank_account_name) return false
        if (this.bank_name != other.bank_name) return false
        if (this.bank_account_number != other.bank_account_number) return false
        if (this.bank_book_photo != other.bank_book_photo) return false
        if (this.bank_branch != other.bank_branch) return false
        if (this.bank_verified != other.bank_verified) return false
        if (this.profile_picture != other.profile_picture) return false
        if (this.nric_front != other.nric_front) return false
        if (this.nric_back != other.nric_back) return false
        if (this.nric != other.nric) return false
        if (this.residential_address != other.residential_address) return false
        if (this.pdvl != other.pdvl) return false
        if (this.tdvl_front != other.tdvl_front) return false
        if (this.tdvl_back != other.tdvl_back) return false
        if (this.equipments != other.equipments) return false
        // _status is compared as the raw Int, not through getStatus, so two codes that fromStatus
        // maps alike still make the instances unequal.
        if (this._status != other._status) return false
        if (this.driver_type != other.driver_type) return false
        if (this._drivingLicenseType != other._drivingLicenseType) return false
        if (this.city_code != other.city_code) return false
        if (this.taxi_company != other.taxi_company) return false
        if (this.insurance_expire_date != other.insurance_expire_date) return false
        if (this.issuanceDate != other.issuanceDate) return false
        if (this.judicial_record != other.judicial_record) return false
        if (this.vehicle_register != other.vehicle_register) return false
        if (this.vehicle_register_back != other.vehicle_register_back) return false
        if (this.required_fields != other.required_fields) return false
        if (this.optional_fields != other.optional_fields) return false
        if (this.showAsRequiredFields != other.showAsRequiredFields) return false
        if (this.completed_fields != other.completed_fields) return false
        if (this.completed_optional_fields != other.completed_optional_fields) return false
        if (this.region_code != other.region_code) return false
        if (this.car_change_request_fields != other.car_change_request_fields) return false
        if (this.carIvrd != other.carIvrd) return false
        if (this.carIvrdDoc != other.carIvrdDoc) return false
        if (this.vaccinatedProofImageFileUrl != other.vaccinatedProofImageFileUrl) return false
        if (this.lastVaccinatedDate != other.lastVaccinatedDate) return false
        if (this._vaccinatedStatus != other._vaccinatedStatus) return false
        // Map checks ignore entry order but need the same keys with equal values; {"a": 1} differs
        // from {"a": 2}.
        if (this.required_field_statuses != other.required_field_statuses) return false
        if (this.optional_field_statuses != other.optional_field_statuses) return false
        if (this.required_field_display_statuses != other.required_field_display_statuses) return false
        if (this.optionalFieldDisplayStatuses != other.optionalFieldDisplayStatuses) return false
        if (this.showAsRequiredFieldDisplayStatuses != other.showAsRequiredFieldDisplayStatuses) return false
        if (this.drivingLicenseExpiryDate != other.drivingLicenseExpiryDate) return false
        // The chain continues over the remaining properties with the same null-safe rule. A
        // property left out of this chain no longer affects equality.
        if (this.drivingLicenseNumber != other.drivingLicenseNumber) return false
        if (this.acraDocs != other.acraDocs) return false
        if (this.authorisationLetterDocs != other.authorisationLetterDocs) return false
        if (this.rentalAgreementDocs != other.rentalAgreementDocs) return false
        if (this.nricExpiryDate != other.nricExpiryDate) return false
        if (this.vaccinatedProofBackImageFileUrl != other.vaccinatedProofBackImageFileUrl) return false
        if (this.tblImageFileUrl != other.tblImageFileUrl) return false
        if (this.tblExpiryDate != other.tblExpiryDate) return false
        if (this.tblCertificateNumber != other.tblCertificateNumber) return false
        if (this.numberOfSeats != other.numberOfSeats) return false
        if (this.vlExpiryDate != other.vlExpiryDate) return false
        if (this.expiringOn != other.expiringOn) return false
        if (this.firstName != other.firstName) return false
        if (this.lastName != other.lastName) return false
        if (this.nativeFirstName != other.nativeFirstName) return false
        if (this.nativeLastName != other.nativeLastName) return false
        if (this.carPlateProvince != other.carPlateProvince) return false
        if (this.carPlateColor != other.carPlateColor) return false
        if (this.carOwnerName != other.carOwnerName) return false
        if (this.carHolderName != other.carHolderName) return false
        if (this.vehicleIdentification != other.vehicleIdentification) return false
        if (this.horsePower != other.horsePower) return false
        if (this.enginePower != other.enginePower) return false
        if (this.carSize != other.carSize) return false
        if (this.engineCc != other.engineCc) return false
        if (this.engineMake != other.engineMake) return false
        if (this.vehicleElectronicMarkingsFront != other.vehicleElectronicMarkingsFront) return false
        if (this.vehicleElectronicMarkingsBack != other.vehicleElectronicMarkingsBack) return false
        if (this.vehicleElectronicMarkingsExpiryDate != other.vehicleElectronicMarkingsExpiryDate) return false
        if (this.vehicleElectronicMarkingsNumber != other.vehicleElectronicMarkingsNumber) return false
        if (this.vehicleOriginalRegistrationDate != other.vehicleOriginalRegistrationDate) return false
        if (this.driverPoliceClearanceCertificate != other.driverPoliceClearanceCertificate) return false
        if (this.remarks != other.remarks) return false
        if (this._engineType != other._engineType) return false
        if (this.oblavoSignup != other.oblavoSignup) return false
        if (this.oblavoFields != other.oblavoFields) return false
        if (this.drivingLicenseClass != other.drivingLicenseClass) return false
        if (this.drivingLicenseValidity != other.drivingLicenseValidity) return false
        if (this.vlId != other.vlId) return false
        if (this.vlStatus != other.vlStatus) return false
        if (this.isPdvl != other.isPdvl) return false
        if (this.carModelId != other.carModelId) return false
        if (this.nativeName != other.nativeName) return false
        if (this.vehicleLicenseFront != other.vehicleLicenseFront) return false
        if (this.vehicleLicenseBackImage != other.vehicleLicenseBackImage) return false
        if (this.hireCarPermitImage != other.hireCarPermitImage) return false
        if (this.hireCarPermitValidityDate != other.hireCarPermitValidityDate) return false
        if (this.authorisationLetterImage != other.authorisationLetterImage) return false
        if (this.vehicleLicenseExpiryDate != other.vehicleLicenseExpiryDate) return false
        if (this.taxiType != other.taxiType) return false
        if (this.taxiDriverIdentityPlateFront != other.taxiDriverIdentityPlateFront) return false
        if (this.taxiDriverIdentityPlateNumber != other.taxiDriverIdentityPlateNumber) return false
        if (this.taxiDriverIdentityPlateIssuanceDate != other.taxiDriverIdentityPlateIssuanceDate) return false
        if (this.taxiDriverIdentityPlateIssuanceExpireDate != other.taxiDriverIdentityPlateIssuanceExpireDate) return false
        if (this.vehicleLicense != other.vehicleLicense) return false
        if (this.privateHireVehicleLicenseFrontImageUrl != other.privateHireVehicleLicenseFrontImageUrl) return false
        if (this.privateHireVehicleRegisterImageUrl != other.privateHireVehicleRegisterImageUrl) return false
        if (this.driverPoliceClearanceReportDate != other.driverPoliceClearanceReportDate) return false
        if (this.vehicleRegisterExpiryDate != other.vehicleRegisterExpiryDate) return false
        if (this.wheelchairAccessible != other.wheelchairAccessible) return false
        if (this.carClass != other.carClass) return false
        if (this.carModelYear != other.carModelYear) return false
        if (this.lastVehicleInspectionDate != other.lastVehicleInspectionDate) return false
        if (this.bankRoutingNumber != other.bankRoutingNumber) return false
        if (this.remark != other.remark) return false
        if (this.contactToResolve != other.contactToResolve) return false

        // Reached only when every compared property matched.
        return true
    }
}
