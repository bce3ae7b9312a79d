/*
 * Lists action types with their wire strings; fromValue looks a string up in a map built once from
 * all constants.
 */
package io.cyvenor.tada.driver.model

enum class MvlAction(val value: String) {
    TRIP("trip"),
    BONUS("bonus"),
    RECEIVED_REVIEW("received_review"),
    GIVEN_REVIEW("given_review"),
    CANCEL("cancel"),
    EXCHANGE("exchange"),
    PROMOTION("promotion"),
    COMPENSATION("compensation"),
    TRANSFORM("transform"),
    ALL("all");

    companion object {
        private val map = MvlAction.values().associateBy(MvlAction::value)
        /**
         * Matching is exact and case-sensitive, and returns null for any unlisted string.
         */
        fun fromValue(value: String) = map[value]
    }
}
