package domain.document

/**
 * documentYear is a plain Int; no range is enforced here.
 */
data class WithholdingTaxCertificateDomainModel(
    val id: String,
    val driverId: String,
    val documentYear: Int,
    val region: String,
)

/**
 * The name the mappers and use cases give WithholdingTaxCertificateDomainModel.
 */
typealias WithholdingTaxCertificate = WithholdingTaxCertificateDomainModel
