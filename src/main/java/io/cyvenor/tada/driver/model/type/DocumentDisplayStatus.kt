/*
 * Maps document display status strings to entries.
 */
package io.cyvenor.tada.driver.model.type

enum class DocumentDisplayStatus(val value: String) {

    PRE_REGISTRATION("PRE_REGISTRATION"),
    REGISTERED("REGISTERED"),
    IN_REVIEW("IN_REVIEW"),
    APPROVED("APPROVED"),
    REJECTED("REJECTED"),
    EXPIRED("EXPIRED"),

    ;

    companion object {
        private val map = entries.associateBy(DocumentDisplayStatus::value)
        /**
         * The match is exact and case-sensitive, and a null or unknown string gives null instead
         * of a default.
         */
        fun fromValue(value: String?): DocumentDisplayStatus? = map[value]
    }
}
