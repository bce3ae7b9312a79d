/*
 * Parses driver ride status codes into entries.
 */
package io.cyvenor.tada.driver.model.type

enum class DriverRideStatus(val code: String) {
    Idle("IDLE"),
    OnGoing("ONGOING"),
    OnGoingRideReview("ONGOINGRIDEREVIEW"),
    ;

    companion object {
        private val map = entries.associateBy(DriverRideStatus::code)

        /**
         * Upper-cases the code first, so "ongoing" gives OnGoing, and a null or unknown code
         * defaults to Idle.
         */
        fun fromCode(code: String?): DriverRideStatus = map[code?.uppercase()] ?: Idle
    }
}
