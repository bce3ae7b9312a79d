/*
 * Enum of string-coded values with a lookup that never fails.
 */
package io.cyvenor.tada.driver.model.response

enum class SyneNia(val value: String) {
    None(""),
    DEN_WEST("DEN_WEST"),
    DEN_EAST("DEN_EAST");

    companion object {
        /**
         * Built once, keyed by each entry's value string.
         */
        private val valueMap: Map<String, SyneNia> = entries.associateBy(SyneNia::value)
        /**
         * Unmatched or null input yields None, e.g. "DEN_WEST" gives DEN_WEST but "X" gives None.
         */
        fun fromValue(value: String?): SyneNia = valueMap[value] ?: None
    }
}
