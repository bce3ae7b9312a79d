/*
 * Maps driver license class codes to constants through a table keyed by each constant's value and
 * built once.
 */
package io.cyvenor.tada.driver.model.type

enum class OblavoDriverLicenseClassType(val value: String) {
    LICENSE_2B("2B"),
    LICENSE_2A("2A"),
    LICENSE_2("2"),
    LICENSE_3CA("3CA"),
    LICENSE_3A("3A"),
    LICENSE_3C("3C"),
    LICENSE_3("3"),
    LICENSE_4A("4A"),
    LICENSE_4("4"),
    LICENSE_5("5")
    ;
    companion object {
        private val map = OblavoDriverLicenseClassType.values().associateBy(OblavoDriverLicenseClassType::value)
        /**
         * Returns null for unlisted codes; matching is case-sensitive, so "3ca" finds nothing.
         */
        fun fromValue(value: String) = map[value]
    }
}
