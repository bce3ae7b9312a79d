/*
 * Overrides the insurance, NRIC, profile picture, vehicle ownership and vehicle register lists,
 * and inherits the rest. Insurance, NRIC, ownership and the TukTuk register case each pair the
 * shared readable line with a document-specific line.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType

class ProfilePictureDocDescSet : BaseDocDescSet() {

    override fun getInsuranceDocDesc(driverType: DriverType?): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
            UploadDescTextView(listOf(R.string.full_insurance_header_doc_info))
        )
    }

    override fun getNRICDesc(): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
            UploadDescTextView(listOf(R.string.full_nric_nricheader_front_back_desc))
        )
    }

    /**
     * Returns the base list without its select-latest first line, which leaves three lines.
     */
    override fun getProfilePictureDesc(): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_profile_pic_desc_upload_one)),
            UploadDescTextView(listOf(R.string.full_profile_pic_desc_allowed_formats)),
            UploadDescTextView(listOf(R.string.full_profile_pic_desc_file_size))
        )
    }

    override fun getVehicleOwnershipDesc(isOwned: Boolean): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_header_doc_info))
        )
    }

    override fun getVehicleRegisterDesc(driverType: DriverType?): List<UploadDescTextView> {
        // For TukTuk, the base's second line is swapped for a name-match line. Any other type, or
        // null, delegates to the base, which then always returns an empty list because its TukTuk
        // branch cannot be reached from here.
        return if (driverType != null && driverType.enum == DriverType.TukTuk.enum) {
            listOf(
                UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
                UploadDescTextView(listOf(R.string.full_vehicle_register_desc_registration_must_matched_with_name))
            )
        } else {
            super.getVehicleRegisterDesc(driverType)
        }
    }
}
