/*
 * Maps integer mission types from responses to constants, each holding a string resource id for
 * its progress text.
 */
package io.cyvenor.tada.driver.model.response

import io.cyvenor.tada.driver.R

enum class MissionType(val value: Int, val message: Int) {
    TOTAL_RIDES(value = 1, message = R.string.mission_progress_info_total_rides),
    TOTAL_EARNING(value = 2, message = R.string.mission_progress_info_total_earning),
    TOTAL_SYSTEM_FEE(value = 3, message = R.string.mission_progress_info_total_rides);

    companion object {

        /**
         * Keyed by value once, so fromValue(2) is one lookup returning TOTAL_EARNING.
         */
        private val map = values().associateBy { type: MissionType -> type.value }

        // Unknown values fall back to TOTAL_RIDES
        fun fromValue(value: Int): MissionType = map[value] ?: TOTAL_RIDES
    }
}
