/*
 * Overrides the same six getters as FullDocDescSet with matching resource ids: NRIC, insurance,
 * vehicle register, vehicle ownership, PDVL and driver license. The decal, judicial record,
 * profile picture, TDVL, taxi agreement and VTI lists come from the base.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType

class LicenseDocDescSet : BaseDocDescSet() {

    override fun getNRICDesc(): List<UploadDescTextView> = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_nricattach_desc))
    )

    override fun getInsuranceDocDesc(driverType: DriverType?): List<UploadDescTextView> =
        listOf(
            UploadDescTextView(listOf(R.string.full_license_insurance_desc_license_is_valid))
        )

    /**
     * Unlike the base, returns this line for every driver type rather than only TukTuk, and never
     * returns an empty list.
     */
    override fun getVehicleRegisterDesc(driverType: DriverType?): List<UploadDescTextView> =
        listOf(
            UploadDescTextView(listOf(R.string.full_license_vehicle_register_desc_registration_must_matched_with_name))
        )

    /**
     * isOwned is not read, so owned and leased vehicles show the same single bulleted line.
     */
    override fun getVehicleOwnershipDesc(isOwned: Boolean) = listOf(
        UploadDescTextView(listOf(R.string.full_license_vehicle_ownership_desc_matched_with_regiatetretion))
    )

    override fun getPDVLDesc(): List<UploadDescTextView> = listOf(
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_license_is_valid_and_contain_class)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_resitration_must_be_matched_with_name)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_arcread)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_learner_le))
    )


    override fun getDriverLicenseDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_license_driver_license_desc_should_show_all_category_of_license))
    )

}
