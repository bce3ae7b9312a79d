/*
 * Lists feedback tags with numeric ids and optional icons, and looks them up by id through a map
 * built once from all entries.
 */
package app.models

import app.util2.DrawableIds

enum class FeedbackTag(val id: Int, val iconRes: Int? = null) {

    /**
     * Ids 401 to 405 are positive driver tags, and each one carries an icon.
     */
    DRIVER_EXCELLENT_SERVICE(401, DrawableIds.ic_excellent_service_s),
    DRIVER_AWESOME_PERSONALITY(402, DrawableIds.ic_awesome_driver),
    DRIVER_CLEAN_VEHICLE(403, DrawableIds.ic_clean_vehicle_s),
    DRIVER_SAFE_DRIVING(404, DrawableIds.ic_skilled_driving_s),
    DRIVER_EXPERT_NAVIGATOR(405, DrawableIds.ic_expert_navigator_s),

    /**
     * Negative driver tags, 451 to 459, have no icon, so iconRes stays null.
     */
    DRIVER_RUDE(451),
    DRIVER_RECKLESS_DRIVING(452),
    DRIVER_POOR_NAVIGATION(453),
    DRIVER_UNCLEAN_VEHICLE(454),
    DRIVER_POOR_SERVICE(455),
    DRIVER_INSENSITIVE_QUESTIONS(456),
    DRIVER_DID_NOT_PICKUP(457),
    DRIVER_APP_SHOWED_A_DIFFERENT_DRIVER(458),
    DRIVER_INAPPROPRIATE_ATTIRE(459),

    /**
     * Positive rider tags 501 to 505 carry icons; the negative rider tags 551 to 558 below have
     * none.
     */
    RIDER_EASY_GOING(501, DrawableIds.ic_easy_going),
    RIDER_PUNCTUAL(502, DrawableIds.ic_punctual),
    RIDER_ENJOYS_SILENCE(503, DrawableIds.ic_enjoys_silence),
    RIDER_AWESOME_PERSONALITY(504, DrawableIds.ic_awesome),
    RIDER_NEAT_AND_TIDY(505, DrawableIds.ic_neat_and_tidy),

    RIDER_NOT_PUNCTUAL(551),
    RIDER_RUDE(552),
    RIDER_UNRESPONSIVE_CALLS(553),
    RIDER_OFFER_EXCESSIVE_DIRECTIONS(554),
    RIDER_WRONG_PICKUP_ADDRESS(555),
    RIDER_INSENSITIVE_QUESTIONS(556),
    RIDER_AGGRESSIVE_BEHAVIOUR(557),
    RIDER_DIRTIED_MY_VEHICLE(558),
    ;

    companion object {
        private val byId: Map<Int, FeedbackTag> = values().associateBy(FeedbackTag::id)
        /**
         * Returns null for an id that no tag uses, such as 406.
         */
        fun fromId(id: Int): FeedbackTag? = byId[id]
    }
}
