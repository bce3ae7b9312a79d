/*
 * Ownership choices pairing a spinner label with a numeric type code, where SELECT carries no
 * code.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.R

enum class OwnershipType(val spinnerTextRes: Int, val type: Int?) {
    SELECT(R.string.dropdown_select, null),
    MINE(R.string.ownership_status_mine, 0),
    OTHER(R.string.ownership_status_other, 3),
    HireCarPermit(R.string.ownership_status_hire_car_permit, 4),
    ;

    companion object {
        private val byType = entries.associateBy { it.type }
        /**
         * Unknown or null codes fall back to SELECT.
         */
        fun fromType(type: Int?) = byType[type] ?: SELECT
    }
}
