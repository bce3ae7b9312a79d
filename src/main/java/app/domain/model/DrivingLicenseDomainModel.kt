/*
 * Wraps one optional LicenseDomainModel under qdl, which may be null.
 */
package app.domain.model

data class DrivingLicenseDomainModel(
    val qdl: LicenseDomainModel?,
)
