/*
 * Maps integer option codes to named ride option kinds, each keeping its code in value.
 */
package io.cyvenor.tada.driver.model.response

enum class RideOptionType(val value: Int) {
    SMART_CALL(0),
    CAR_SEAT(1),
    BOOSTER_SEAT(2),
    CHANGE_OF_DESTINATION(3),
    FUEL_SURCHARGE(4),
    WAITING_FEE(5),
    AIRPORT_FEE(6),
    PET_CARRIER(7),
    PET_LEASHED(8),
    WHEELCHAIR_SPACE(9),
    ETC(999);

    companion object {
        /**
         * Built once from entries; a null code also misses this table.
         */
        private val map = RideOptionType.entries.associateBy(RideOptionType::value)

        // Unknown values fall back to ETC
        fun fromValue(value: Int?) = map[value] ?: ETC
    }
}
