/*
 * Replaces the NRIC, insurance, vehicle register, vehicle ownership, PDVL and driver license lists
 * with license-oriented lines, and inherits the rest. Each of these overrides returns the same
 * resource ids as LicenseDocDescSet. The two classes share no code, so an edit to one leaves the
 * other unchanged.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType

class FullDocDescSet : BaseDocDescSet() {

    override fun getNRICDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_nricattach_desc)),
    )

    /**
     * Ignores driverType, so the single line is the same for every type, including null.
     */
    override fun getInsuranceDocDesc(driverType: DriverType?) = listOf(
        UploadDescTextView(listOf(R.string.full_license_insurance_desc_license_is_valid))
    )

    override fun getVehicleRegisterDesc(driverType: DriverType?) = listOf(
        UploadDescTextView(listOf(R.string.full_license_vehicle_register_desc_registration_must_matched_with_name))
    )

    /**
     * Ignores isOwned and returns one bulleted line.
     */
    override fun getVehicleOwnershipDesc(isOwned: Boolean): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_license_vehicle_ownership_desc_matched_with_regiatetretion)),
        )
    }

    override fun getPDVLDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_license_is_valid_and_contain_class)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_resitration_must_be_matched_with_name)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_arcread)),
        UploadDescTextView(listOf(R.string.full_license_pdvl_desc_learner_le)),
    )


    override fun getDriverLicenseDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_license_driver_license_desc_should_show_all_category_of_license))
    )

}
