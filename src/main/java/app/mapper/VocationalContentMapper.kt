/*
 * Copies the expiry date, licence number and status of a VlContent into VlContent2 without
 * converting or validating them.
 */
package app.mapper

import app.domain.model.VlContent2
import io.cyvenor.tada.driver.model.response.VlContent

class VocationalContentMapper {

    fun toDomain(input: VlContent): VlContent2 =
        VlContent2(
            expiryDate = input.expiryDate,
            licenseNumber = input.licenseNumber,
            status = input.status,
        )
}
