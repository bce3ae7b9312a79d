/*
 * Maps registration list sections to fixed integers, and back.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

enum class RegistrationSection(val value: Int) {
    Header(0),
    RequiredMenu(1),
    OptionalMenu(2),
    Status(3),
    Consent(4),
    Remark(5);

    companion object {
        private val valueMap = values().associateBy { it.value }

        /**
         * Returns null for unmapped integers, e.g. 6.
         */
        fun fromValue(value: Int) = valueMap[value]
    }
}
