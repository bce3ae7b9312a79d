/*
 * Immutable record tying a driver id to a stored file with its name, year, region and timestamps.
 */
package app.model

data class BusinessCooperationAgreementDataModel(
    val id: String,
    val driverId: String,
    val fileBody: String,
    val signedYear: Int,
    val region: String,
    val createdAt: String,
    val updatedAt: String,
    val fileName: String,
)
