/*
 * Lists the two check outcomes, each tied to its wire text, and turns incoming text into an
 * outcome.
 */
package io.cyvenor.tada.driver.model.response

import java.util.Locale

enum class CheckResult(val text: String) {
    SUCCESS("SUCCESS"),
    FAIL("FAIL");

    companion object {
        /**
         * Built once from values(), with the texts as keys. Lookups only match uppercase text, so
         * fromText uppercases the input with Locale.ROOT first.
         */
        private val map = values().associateBy { it.text }

        // Unknown values fall back to FAIL
        fun fromText(text: String): CheckResult = map[text.uppercase(Locale.ROOT)] ?: FAIL
    }
}
