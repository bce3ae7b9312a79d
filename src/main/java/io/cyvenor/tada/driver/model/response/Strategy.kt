/*
 * Maps text to one of three strategy constants.
 */
package io.cyvenor.tada.driver.model.response

import java.util.Locale

enum class Strategy(val text: String) {
    PASS("PASS"),
    ABUSED("ABUSED"),
    NORMAL("NORMAL");

    companion object {
        private val map = values().associateBy(Strategy::text)
        /**
         * Input is upper-cased with Locale.ROOT, so "pass" gives PASS; unmatched text such as
         * "other" falls back to NORMAL instead of throwing.
         */
        fun fromText(value: String): Strategy {
            val key = value.uppercase(Locale.ROOT)
            return map[key] ?: NORMAL
        }
    }
}
