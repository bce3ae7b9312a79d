/*
 * Copies a License's validity and classes unchanged into a LicenseDomainModel;
 * DrivingLicenseMapper uses it for qdl.
 */
package app.mapper

import app.domain.model.LicenseDomainModel
import io.cyvenor.tada.driver.model.response.License

class LicenseMapper {

    fun toDomain(input: License): LicenseDomainModel =
        LicenseDomainModel(
            validity = input.validity,
            classes = input.classes
        )
}
