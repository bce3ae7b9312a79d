/*
 * Overrides only NRIC and PDVL. Its PDVL list matches NricPdvlDocDescSet, and its NRIC list
 * differs from that class only in the first line's resource id.
 */
package app.driver.docdesc

import io.cyvenor.tada.driver.R

class MinimalDocDescSet : BaseDocDescSet() {

    override fun getNRICDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_nric_nricattach_desc))
    )

    override fun getPDVLDesc() = listOf(
        UploadDescTextView(listOf(R.string.full_nric_desc_ensure_info_is_readable)),
        UploadDescTextView(listOf(R.string.full_pdvl_desc_pdvl_must_be_same_as_nric))
    )
}
