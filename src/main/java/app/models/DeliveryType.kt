/*
 * Lists delivery speeds keyed by upper-case code strings.
 */
package app.models

import java.util.Locale

enum class DeliveryType(val code: String) {
    STANDARD("STANDARD"),
    INSTANT("INSTANT");

    companion object {
        private val codeMap: Map<String, DeliveryType> =
            entries.associateBy { it.code }

        /**
         * Upper-cases with the root locale, so "instant" matches INSTANT; null becomes an empty
         * string, which matches nothing and gives null.
         */
        fun fromCode(code: String?): DeliveryType? = codeMap[code?.uppercase(Locale.ROOT) ?: ""]
    }
}
