package domain.document

/**
 * No field is validated here; signedYear and region pass through unchanged.
 */
data class BusinessCooperationAgreementDomainModel(
    val id: String,
    val driverId: String,
    val fileBody: String,
    val signedYear: Int,
    val region: String,
    val createdAt: String,
    val updatedAt: String,
    val fileName: String,
)

/**
 * The name the mappers and use cases give BusinessCooperationAgreementDomainModel.
 */
typealias BusinessCooperationAgreement = BusinessCooperationAgreementDomainModel
