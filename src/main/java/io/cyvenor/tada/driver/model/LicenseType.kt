/*
 * Maps integer codes 0 to 5 to entries with display labels, through a lookup map built once.
 */
package io.cyvenor.tada.driver.model

enum class LicenseType(val value: Int, val text: String) {
    TYPE_GA(0, "개인 가"),
    TYPE_NA(1, "개인 나"),
    TYPE_DA(2, "개인 다"),
    TYPE_RA(3, "개인 라"),
    TYPE_RA_2(4, "개인 라2"),
    TYPE_NINE(5, "개인 9"),
    ;

    companion object {
        private val map = entries.associateBy(LicenseType::value)
        /**
         * Returns null for a null or unknown code.
         */
        fun fromValue(value: Int?) = map[value]
    }
}
