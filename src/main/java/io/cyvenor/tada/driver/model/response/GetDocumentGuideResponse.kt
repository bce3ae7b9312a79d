/*
 * Holds a document-guide response with its descriptions, extra description lists and sample-image
 * URLs or identifiers, and carries it between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the nested Creator reads them back in that same order
 * to rebuild the object. The two computed properties read the template key through
 * DocumentField.fromValue and pick the entries of the two private maps that belong to that
 * template. They return typed AdditionalDescription and DocumentSampleImage values, so callers
 * never index the raw maps themselves.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.DocumentField

/**
 * The two map parameters stay private, and callers reach them only through additionalDescription
 * and documentSampleImage below; the data-class equals, hashCode and copy still include them.
 */
data class GetDocumentGuideResponse(
        @SerializedKey("id")
        val id: String,
        @SerializedKey("documentDescriptions")
        val documentDescriptions: List<DocumentDescription>,
        @SerializedKey("additionalDescriptions")
        private val _additionalDescriptions: Map<String, List<DocumentDescription>>,
        @SerializedKey("documentSampleImages")
        private val _documentSampleImages: Map<String, String>,
        // This key is to identify the type of document template.
        @SerializedKey("documentTemplateNameKey")
        val documentTemplateNameKey: String
) : Parcelable {

        /**
         * The write order here is a contract with createFromParcel: id, description count and
         * items, map count with key, list size and items per entry, image count with key/value
         * pairs, then the template key. Reordering either side desynchronises the stream.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                // The size is written before the items so the reader knows how many
                // DocumentDescription records follow; zero writes no items.
                dest.writeInt(documentDescriptions.size)
                documentDescriptions.forEach { it.writeToParcel(dest, flags) }

                // Each map entry is written as key, list size, then items. For example {"a": [d1,
                // d2]} becomes string "a", int 2, d1, d2.
                dest.writeInt(_additionalDescriptions.size)
                _additionalDescriptions.forEach { (key, value) ->
                        dest.writeString(key)
                        dest.writeInt(value.size)
                        value.forEach { it.writeToParcel(dest, flags) }
                }

                // Sample images are flat string pairs, so each entry is just two writeString calls
                // after the count.
                dest.writeInt(_documentSampleImages.size)
                _documentSampleImages.forEach { (key, value) ->
                        dest.writeString(key)
                        dest.writeString(value)
                }

                dest.writeString(documentTemplateNameKey)
        }

        /**
         * Zero means the parcel carries no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Reads fields strictly in the order writeToParcel wrote them, because a Parcel has no
         * field names, only a position.
         */
        class Creator : Parcelable.Creator<GetDocumentGuideResponse> {
                /**
                 * The map casts below only change the static type from nullable keys to non-null
                 * keys; with erased generics no key or value is checked at runtime.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): GetDocumentGuideResponse {
                        // readString returns a nullable String, so id is checked with !! at
                        // construction, which throws a NullPointerException if the parcel held
                        // null there.
                        val id = parcel.readString()
                        // The count read first sizes the ArrayList and drives repeat. A count of 0
                        // yields an empty list and consumes no further data.
                        val documentDescriptions = parcel.readInt().let { size ->
                                val list = ArrayList<DocumentDescription>(size)
                                repeat(size) {
                                        list.add(DocumentDescription.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        // Keys are taken as read, without null checks
                        val additionalDescriptions = parcel.readInt().let { size ->
                                val map = LinkedHashMap<String?, List<DocumentDescription>>(size)
                                repeat(size) {
                                        val key = parcel.readString()
                                        // The inner list size is read per key, so every entry may
                                        // hold a different number of descriptions, including zero.
                                        val listSize = parcel.readInt()
                                        val list = ArrayList<DocumentDescription>(listSize)
                                        repeat(listSize) {
                                                list.add(DocumentDescription.CREATOR.createFromParcel(parcel))
                                        }
                                        map[key] = list
                                }
                                map
                        }
                        // A duplicate key in the stream would overwrite the earlier value through
                        // map[key] = value, leaving fewer entries than the count read.
                        val documentSampleImages = parcel.readInt().let { size ->
                                val map = LinkedHashMap<String?, String?>(size)
                                repeat(size) {
                                        val key = parcel.readString()
                                        val value = parcel.readString()
                                        map[key] = value
                                }
                                map
                        }
                        // This is read last because writeToParcel writes it last. Like id, it is
                        // forced non-null in the constructor call.
                        val documentTemplateNameKey = parcel.readString()
                        return GetDocumentGuideResponse(
                                id!!,
                                documentDescriptions,
                                additionalDescriptions as Map<String, List<DocumentDescription>>,
                                documentSampleImages as Map<String, String>,
                                documentTemplateNameKey!!
                        )
                }

                /**
                 * The Parcelable framework uses this to allocate typed arrays that it fills later,
                 * so all slots start as null.
                 */
                override fun newArray(size: Int): Array<GetDocumentGuideResponse?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GetDocumentGuideResponse> = Creator()
        }

        /**
         * Computed on every access, with no caching. Any key missing from the map yields null for
         * that argument, and template keys not matched below give AdditionalDescription.None.
         */
        val additionalDescription: AdditionalDescription
                get() = when (DocumentField.fromValue(documentTemplateNameKey)) {
                        // Only the vaccinated-proof description list is passed for this template;
                        // any other entries in the map are ignored.
                        DocumentField.VaccinatedStatus -> {
                                AdditionalDescription.VaccinatedStatus(
                                        _additionalDescriptions["upload_desc_vaccinated_proof"]
                                )
                        }
                        // Seven lists are passed positionally, so their order must match the
                        // AdditionalDescription.VehicleOwnership constructor's parameters.
                        DocumentField.VehicleOwnership -> AdditionalDescription.VehicleOwnership(
                                _additionalDescriptions["upload_desc_vehicle_ownership_another_person"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_company"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_owned"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_rented"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_another_person_authorisation_letter"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_company_acra"],
                                _additionalDescriptions["upload_desc_vehicle_ownership_rented_rental_agreement"]
                        )
                        // Two lists are passed here, the car photo description and the
                        // "upload_desc_ivrd_label" description.
                        DocumentField.CarModel -> {
                                AdditionalDescription.CarModel(
                                        _additionalDescriptions["upload_desc_car_photo"],
                                        _additionalDescriptions["upload_desc_ivrd_label"]
                                )
                        }
                        DocumentField.TaxiDetail -> AdditionalDescription.TaxiDetail(
                                _additionalDescriptions["upload_desc_taxi_detail_mdt"]
                        )
                        else -> AdditionalDescription.None
                }

        /**
         * Recomputed on each access from the template key. Each branch picks fixed keys from the
         * sample-image map, passing null for any that are absent. Unmatched templates yield
         * DocumentSampleImage.None.
         */
        val documentSampleImage: DocumentSampleImage
                get() = when (DocumentField.fromValue(documentTemplateNameKey)) {
                        DocumentField.VaccinatedStatus -> DocumentSampleImage.VaccinatedStatus(_documentSampleImages["vaccinated_proof"])
                        // Four image keys are passed positionally; "authorisation_letter" is also
                        // reused by the CarModel branch.
                        DocumentField.VehicleOwnership -> DocumentSampleImage.VehicleOwnership(
                                _documentSampleImages["acra_docs"],
                                _documentSampleImages["authorisation_letter"],
                                _documentSampleImages["rental_agreement"],
                                _documentSampleImages["vehicle_ownership_docs"]
                        )
                        // This branch passes eleven keys, the most of any template. Keys such as
                        // "car_photo", "decal" and "vehicle_license" are shared with TaxiDetail or
                        // HourlyRental, so one map entry can feed several templates.
                        DocumentField.CarModel -> {
                                DocumentSampleImage.CarModel(
                                        _documentSampleImages["car_photo"],
                                        _documentSampleImages["decal"],
                                        _documentSampleImages["vehicle_register"],
                                        _documentSampleImages["motorbike_picture_sample"],
                                        _documentSampleImages["motorbike_registration_book_sample"],
                                        _documentSampleImages["vehicle_license"],
                                        _documentSampleImages["vehicle_picture_sample"],
                                        _documentSampleImages["vehicle_registration_card_sample"],
                                        _documentSampleImages["authorisation_letter"],
                                        _documentSampleImages["vehicle_license_back"],
                                        _documentSampleImages["hire_car_permit"]
                                )
                        }
                        DocumentField.TaxiDetail -> {
                                DocumentSampleImage.TaxiDetail(
                                        _documentSampleImages["taxi_mdt"],
                                        _documentSampleImages["company_statement_of_account"],
                                        _documentSampleImages["car_photo"],
                                        _documentSampleImages["vehicle_license"]
                                )
                        }
                        DocumentField.VehicleRegister -> DocumentSampleImage.VehicleRegister(_documentSampleImages["vehicle_register"])
                        // The elvis falls back to "driving_license_sample" when "driving_license"
                        // is absent or maps to null. For example, with only
                        // {"driving_license_sample": "x"} the result holds "x".
                        DocumentField.DriverLicense -> DocumentSampleImage.DrivingLicense(_documentSampleImages["driving_license"]
                                ?: _documentSampleImages["driving_license_sample"])
                        DocumentField.Insurance -> {
                                DocumentSampleImage.Insurance(
                                        _documentSampleImages["insurance_docs"],
                                        _documentSampleImages["insurance_docs_1"],
                                        _documentSampleImages["insurance_docs_2"],
                                        _documentSampleImages["motorbike_compulsory_motor_insurance"]
                                )
                        }
                        DocumentField.ProfilePicture -> DocumentSampleImage.ProfilePicture(_documentSampleImages["profile_picture"])
                        DocumentField.PDVL -> DocumentSampleImage.Pdvl(_documentSampleImages["pdvl_front"])
                        // Both bank keys are passed separately, and neither one substitutes for
                        // the other here.
                        DocumentField.BankInfo -> DocumentSampleImage.BankInfo(_documentSampleImages["bank_book_photo"],
                                _documentSampleImages["bank_book_sample"])
                        DocumentField.TDVL -> DocumentSampleImage.Tdvl(_documentSampleImages["tdvl"])
                        // This reuses the same "pdvl_front" and "tdvl" keys as the PDVL and TDVL
                        // branches, so the combined template shows both samples from the same
                        // entries.
                        DocumentField.PdvlOrTdvl -> DocumentSampleImage.PdvlOrTdvl(
                                _documentSampleImages["pdvl_front"],
                                _documentSampleImages["tdvl"]
                        )
                        // Both "nric" and "nric_front" are passed as separate arguments, unlike
                        // the driving-license branch, which picks one of its two keys.
                        DocumentField.NRIC -> DocumentSampleImage.Nric(_documentSampleImages["nric"],
                                _documentSampleImages["nric_front"])
                        DocumentField.VtiDocs -> DocumentSampleImage.VtiDocs(_documentSampleImages["vti_docs"])
                        DocumentField.TransportBusinessLicense -> {
                                DocumentSampleImage.TransportBusinessLicense(_documentSampleImages["tbl_image"])
                        }
                        DocumentField.HourlyRental -> {
                                DocumentSampleImage.HourlyRental(
                                        _documentSampleImages["booking_confirmation_image"],
                                        _documentSampleImages["decal"]
                                )
                        }
                        DocumentField.VehicleElectronicMarkings -> DocumentSampleImage.VehicleElectronicMarkings(
                                _documentSampleImages["vehicle_electronic_markings_front"]
                        )
                        DocumentField.PoliceClearanceCertificate -> {
                                DocumentSampleImage.PoliceClearanceCertificate(_documentSampleImages["police_clearance_certificate"])
                        }
                        DocumentField.TaxiDriverIdentityPlate -> DocumentSampleImage.TaxiDriverIdentityPlate(_documentSampleImages["tdip"])
                        // The IvRd template produces the ProofOfDashCam variant, reading the
                        // "car_ivrd_doc" entry.
                        DocumentField.IvRd -> DocumentSampleImage.ProofOfDashCam(_documentSampleImages["car_ivrd_doc"])
                        else -> DocumentSampleImage.None
                }
}
