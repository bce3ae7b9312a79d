/*
 * Lists the application states, which are looked up by their exact constant names.
 */
package io.cyvenor.tada.driver.model

enum class ApplicationStatusForOnline {
    APPROVED,
    SIGN_UP_IDLE,
    SIGN_UP_IN_REVIEW,
    SIGN_UP_REJECTED,
    CHANGE_REQUEST_IN_REVIEW,
    CHANGE_REQUEST_REJECTED,
    EXPIRED;

    companion object {
        private val map = values().associateBy { it.name }

        /**
         * Returns null for a null name or an unmatched one, and the match is case-sensitive.
         */
        fun fromName(name: String?): ApplicationStatusForOnline? {
            return map[name]
        }
    }
}
