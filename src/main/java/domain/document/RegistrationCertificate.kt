package domain.document

/**
 * All fields except visible and grayOut are nullable, so callers must handle absence.
 */
data class RegistrationCertificateDomainModel(
    val visible: Boolean,
    val grayOut: Boolean,
    val status: String?,
    val remark: String?,
    val approvedAt: String?,
    val mail: String?,
)

/**
 * The name the mappers and use cases give RegistrationCertificateDomainModel.
 */
typealias RegistrationCertificate = RegistrationCertificateDomainModel
