/*
 * Maps identifier strings to kinds, each flagged as social or not.
 */
package io.cyvenor.tada.driver.model

enum class IdentifierType(
    val value: String,
    val isSocial: Boolean
) {
    PHONE("phone", false),
    GOOGLE("google", true);

    companion object {
        private val map = entries.associateBy(IdentifierType::value)

        /**
         * Any unknown string falls back to PHONE.
         */
        fun fromValue(value: String) = map[value] ?: PHONE
    }
}
