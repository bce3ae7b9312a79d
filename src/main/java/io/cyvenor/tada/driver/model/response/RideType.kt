/*
 * Lists ride types, each with a numeric id, a name string and meter and hailing flags; only
 * DELIVERY has both flags false.
 */
package io.cyvenor.tada.driver.model.response

enum class RideType(
    val id: Int,
    val typeName: String,

    // 미터 Ride 인지 구분.
    val isMeterRide: Boolean,
    val isHailingType: Boolean
) {
    APP_METER_RIDE(id = 0, typeName = "APP_METER_RIDE", true, true),
    CAR_METER_RIDE(id = 1, typeName = "CAR_METER_RIDE", true, true),
    BASE_RIDE(id = 10, typeName = "BASE_RIDE", false, true),
    RESERVED_RIDE(id = 20, typeName = "RESERVED_RIDE", false, true),
    DELIVERY(id = 100, typeName = "DELIVERY", false, false);

    companion object {
        private val map = RideType.entries.associateBy(RideType::id)
        /**
         * Returns null for a null or unlisted id, for example 5, rather than a fallback type.
         */
        fun fromValue(value: Int?) = map[value]
    }
}
