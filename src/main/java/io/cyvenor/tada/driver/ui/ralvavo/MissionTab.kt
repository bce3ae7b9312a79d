/*
 * Mission tabs, each with a pager position and a lowercase value; the companion maps look a tab up
 * by either key and return null when none matches.
 */
package io.cyvenor.tada.driver.ui.ralvavo

import java.util.Locale

enum class MissionTab(val position: Int, val value: String) {
    ONGOING(0, "ongoing"),
    UPCOMING(1, "upcoming"),
    HISTORY(2, "history");

    companion object {
        private val byPosition: Map<Int, MissionTab> = values().associateBy { it.position }
        private val byValue: Map<String, MissionTab> = values().associateBy { it.value }

        fun fromPosition(position: Int): MissionTab? = byPosition[position]
        fun fromValue(value: String?): MissionTab? = byValue[value?.lowercase(Locale.getDefault())]
    }
}
