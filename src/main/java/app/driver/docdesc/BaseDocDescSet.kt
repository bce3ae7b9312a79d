/*
 * Supplies the default guidance lines shown for each uploadable driver document, with each getter
 * returning UploadDescTextView entries built from string resource ids. Subclasses override only
 * the getters whose text differs and inherit the others, so a default changed here reaches every
 * subclass that does not override that getter. Three defaults branch on their input: vehicle
 * register on driver type, vehicle ownership on the isOwned flag, and VTI documents on region
 * code. The class has no fields, so results depend only on arguments and calls can come in any
 * order.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration

abstract class BaseDocDescSet {

    open fun getProfilePictureDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_profile_pic_desc_select_latest)),
        UploadDescTextView(listOf(R.string.full_profile_pic_desc_upload_one)),
        UploadDescTextView(listOf(R.string.full_profile_pic_desc_allowed_formats)),
        UploadDescTextView(listOf(R.string.full_profile_pic_desc_file_size)),
    )

    open fun getNRICDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
    )

    open fun getInsuranceDocDesc(driverType: DriverType?) = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
        UploadDescTextView(listOf(R.string.full_insurance_desc_ensure_proof_covers_driver_type)),
    )

    /**
     * No decal guidance by default, and an empty list means no lines to show. BikeDocDescSet is
     * the only subclass here that supplies lines.
     */
    open fun getDecalDesc() = emptyList<UploadDescTextView>()


    open fun getPDVLDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
    )

    open fun getTDVLDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours))
    )

    /**
     * Empty by default, and BikeDocDescSet is the only subclass here that fills it.
     */
    open fun getJudicialRecordDesc() = emptyList<UploadDescTextView>()

    open fun getDriverLicenseDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_driver_license_desc_ensure_info_is_yours))
    )

    open fun getVehicleRegisterDesc(driverType: DriverType?): List<UploadDescTextView> =
        if (driverType != null && driverType.enum == DriverType.TukTuk.enum) {
            listOf(
                UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
                UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours))
            )
        } else {
            emptyList()
        }

    // The first line of each list is shown without a bullet
    open fun getVehicleOwnershipDesc(isOwned: Boolean = true) = if (isOwned) {
        // Because isOwned defaults to true, a call with no argument gets this owned-vehicle list.
        // The overrides in this package keep that default but do not read the flag.
        listOf(
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_info_is_readable_own), false),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_info_is_yours_own)),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_is_vehicle_own)),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_doc_matches_license)),
        )
    } else {
        listOf(
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_info_is_readable_lease), false),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_info_is_yours_lease)),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_info_is_yours_own)),
            UploadDescTextView(listOf(R.string.full_vehicle_ownership_desc_ensure_doc_matches_license_lease)),
        )
    }

    /**
     * Follows the same pattern as the ownership lists: the first entry passes false so it renders
     * without a bullet, and the next three keep the default bullet.
     */
    open fun getTaxiHiringAgreementDecs() = listOf(
        UploadDescTextView(listOf(R.string.full_taxi_hire_agreement_desc_doc_valid), false),
        UploadDescTextView(listOf(R.string.full_taxi_hire_agreement_desc_mvl_as_hiring_company)),
        UploadDescTextView(listOf(R.string.full_taxi_hire_agreement_desc_operator_signature_required)),
        UploadDescTextView(listOf(R.string.full_taxi_hire_agreement_desc_company_stamp_required))
    )

    open fun getVtiDocsDesc(regionCode: String?): List<UploadDescTextView> {
        // Uses plain string equality against the SINGAPORE code, so a null or unknown region code
        // takes the generic two-line branch.
        return if (regionCode == RegionConfiguration.SINGAPORE.code) {
            listOf(
                UploadDescTextView(descriptionResIds = listOf(R.string.vti_issue_desc)),
                UploadDescTextView(descriptionResIds = listOf(R.string.vti_foreigner_desc))
            )
        } else {
            listOf(
                UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
                UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours))
            )
        }
    }

}
