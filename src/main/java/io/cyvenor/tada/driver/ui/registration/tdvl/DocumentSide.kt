/*
 * Pairs each document side with its string code so either can be looked up from the other.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

enum class DocumentSide(val value: String) {
    Front("FRONT"),
    Back("BACK"),
    ;

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Unknown codes fall back to Front.
         */
        fun fromValue(value: String): DocumentSide = valueMap[value] ?: Front
    }
}
