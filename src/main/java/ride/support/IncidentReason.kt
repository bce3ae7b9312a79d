/*
 * Pairs each incident reason with a numeric code and a string resource, and maps codes back to
 * entries through a lookup table built once.
 */
package ride.support

import androidx.annotation.StringRes

/**
 * reasonId is the numeric code used for lookup, while message is a string resource id to show the
 * user.
 */
enum class IncidentReason(val reasonId: Int, @StringRes val message: Int) {
    FORGOT_ADDITIONAL_FARE(100, R.string.incident_reason_forgot_additional_fare),
    FOUND_LOST_ITEM(101, R.string.incident_reason_found_lost_item),
    GOT_INTO_INCIDENT(102, R.string.incident_reason_got_into_incident),
    FARE_EVASION(103, R.string.incident_reason_fare_evasion),
    RIDE_NOT_COMPLETED(104, R.string.incident_reason_ride_not_completed),
    DISPUTE_CANCELLATION_FEE(105, R.string.incident_reason_dispute_cancellation_fee),
    REPORT_MAP_ISSUE(106, R.string.incident_reason_report_map_issue),
    REPORT_APP_ISSUE(107, R.string.incident_reason_report_app_issue),
    WRONG_ADDITIONAL_FARE(108, R.string.incident_reason_wrong_additional_fare),
    PICKED_UP_WRONG_RIDER(109, R.string.incident_reason_picked_up_wrong_rider),
    DISPUTE_FARE(110, R.string.incident_reason_dispute_fare),
    RIDER_REQUESTED_ADDITIONAL_DROPOFF(111, R.string.incident_reason_rider_requested_additional_dropoff),
    WRONG_PICKUP_OR_DROPOFF(112, R.string.incident_reason_wrong_pickup_or_dropoff),
    DISPUTE_PENALTY(113, R.string.incident_reason_dispute_penalty),
    EXCEED_MAX_PASSENGERS(114, R.string.incident_reason_exceed_max_passengers),
    /**
     * Its code, 999, sits outside the 100–114 run of the other entries.
     */
    OTHERS(999, R.string.incident_reason_others);

    companion object {
        /**
         * associateBy keeps the last entry for a repeated key, so each reasonId must stay unique
         * or an earlier entry becomes unreachable.
         */
        private val byReasonId: Map<Int, IncidentReason> =
            IncidentReason.values().associateBy { it.reasonId }

        /**
         * fromValue(103) returns FARE_EVASION, while an unknown code such as 115 returns null, not
         * OTHERS.
         */
        fun fromValue(value: Int): IncidentReason? = byReasonId[value]
    }
}
