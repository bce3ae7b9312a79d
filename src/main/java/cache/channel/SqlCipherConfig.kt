/*
 * Holds the SqlCipher password and optional license code; toString prints both values.
 */
package cache.channel

data class SqlCipherConfig(
    val password: String,
    val licenseCode: String? = null,
) {
    override fun toString(): String {
        return "SqlcipherConfig(password=$password, licenseCode=$licenseCode)"
    }
}
