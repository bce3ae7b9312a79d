/*
 * Wraps a DrivingLicense into its domain model. qdl goes through a new LicenseMapper and stays
 * null when it is absent.
 */
package app.mapper

import app.domain.model.DrivingLicenseDomainModel
import io.cyvenor.tada.driver.model.response.DrivingLicense

class DrivingLicenseMapper {

    fun toDomain(input: DrivingLicense): DrivingLicenseDomainModel =
        DrivingLicenseDomainModel(
            qdl = input.qdl?.let { LicenseMapper().toDomain(it) }
        )
}
