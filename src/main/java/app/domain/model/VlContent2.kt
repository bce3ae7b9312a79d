/*
 * Holds three optional strings that all default to null; toString labels its output
 * VlContentDomainModel rather than the class name.
 */
package app.domain.model

data class VlContent2(
    val expiryDate: String? = null,
    val licenseNumber: String? = null,
    val status: String? = null,
) {
    override fun toString(): String {
        return "VlContentDomainModel(expiryDate=$expiryDate, licenseNumber=$licenseNumber, status=$status)"
    }
}
