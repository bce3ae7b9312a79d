/*
 * Immutable record identifying a driver's document by id, year and region.
 */
package app.model

data class WithholdingTaxCertificateDataModel(
    val id: String,
    val driverId: String,
    val documentYear: Int,
    val region: String,
)
