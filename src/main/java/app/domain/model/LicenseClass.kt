/*
 * Maps licence class codes such as "2B" or "3CA" to enum constants; fromValue needs the exact code
 * string, so "2b" or an unlisted code returns null.
 */
package app.domain.model

enum class LicenseClass(val value: String) {
    LICENSE_2B("2B"),
    LICENSE_2A("2A"),
    LICENSE_2("2"),
    LICENSE_3CA("3CA"),
    LICENSE_3A("3A"),
    LICENSE_3C("3C"),
    LICENSE_3("3"),
    LICENSE_4A("4A"),
    LICENSE_4("4"),
    LICENSE_5("5");

    companion object {
        private val valueMap: Map<String, LicenseClass> = values().associateBy { it.value }
        fun fromValue(value: String): LicenseClass? = valueMap[value]
    }
}
