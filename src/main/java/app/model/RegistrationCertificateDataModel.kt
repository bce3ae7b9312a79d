/*
 * Visibility flags plus a nullable status, remark, approval time and mail for one certificate
 * entry.
 */
package app.model

data class RegistrationCertificateDataModel(
    val visible: Boolean,
    val grayOut: Boolean,
    val status: String?,
    val remark: String?,
    val approvedAt: String?,
    val mail: String?,
)
