/*
 * Lists the two license sides with their string values and converts a string back to a side.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

enum class DrivingLicenseSide(val value: String) {
    Front("FRONT"),
    Back("BACK");

    companion object {
        private val valuesByValue = entries.associateBy { it.value }

        fun fromValue(value: String): DrivingLicenseSide {
            // Any unknown string falls back to Front.
            return valuesByValue[value] ?: Front
        }
    }
}
