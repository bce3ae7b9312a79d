/*
 * Lists the kinds of extra fare, each keyed by an integer code, and provides a lookup from code to
 * constant.
 */
package io.cyvenor.tada.driver.model

enum class AdditionalFareType(val value: Int) {
    TOLL_FEE(0),
    ADDITIONAL_STOP(1),
    CAR_SEAT(2),
    BOOKING_FEE(3),
    AIRPORT_FEE(4),
    WAITING_FEE(5),
    BOOSTER_SEAT(6),
    HARBOUR_CROSSING_FEE(8),
    GANTRY_FEE(9),
    ETC(999),
    NONE(1000);

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(value: Int?): AdditionalFareType {
            // A null code or an unlisted one, such as 7, falls back to ETC.
            return map[value] ?: ETC
        }
    }
}
