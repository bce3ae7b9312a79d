/*
 * Ride tabs with their pager positions, plus a reverse lookup returning null for unknown
 * positions.
 */
package io.cyvenor.tada.driver.ui.pelletor

enum class RideTab(val position: Int) {
    WAITING(0),
    SCHEDULED(1);

    companion object {
        private val positionMap = values().associateBy { it.position }

        fun fromPosition(position: Int): RideTab? = positionMap[position]
    }
}
