/*
 * The Bike variant fills the decal and judicial record lists that the base leaves empty. It also
 * replaces the insurance, vehicle register and vehicle ownership lists, and every other getter
 * comes from BaseDocDescSet unchanged.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType

class BikeDocDescSet : BaseDocDescSet() {
    override fun getDecalDesc(): List<UploadDescTextView> {
        return listOf(
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours))
        )
    }

    override fun getInsuranceDocDesc(driverType: DriverType?): List<UploadDescTextView> {
        // Only the third line varies. DriverType.Bike, matched by enum value, gets the commission
        // line, while null or any other type keeps the base driver-type coverage line.
        val mvlDriverCommission = if (driverType != null && driverType.enum == DriverType.Bike.enum) {
            R.string.full_insurance_desc_contain_mvl_driver_commission
        } else {
            R.string.full_insurance_desc_ensure_proof_covers_driver_type
        }

        return listOf(
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
            UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
            UploadDescTextView(listOf(mvlDriverCommission))
        )
    }

    override fun getJudicialRecordDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
    )

    /**
     * Ignores driverType, so every type, including null, gets these four lines. The base, by
     * contrast, returns none outside TukTuk.
     */
    override fun getVehicleRegisterDesc(driverType: DriverType?) = listOf(
        UploadDescTextView(listOf(R.string.motorcycle_regist_example_desc)),
        UploadDescTextView(listOf(R.string.motorcycle_regist_desc)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours)),
    )


    /**
     * Ignores isOwned and has no unbulleted first line, unlike the base lists.
     */
    override fun getVehicleOwnershipDesc(isOwned: Boolean) = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_yours))
    )
}
