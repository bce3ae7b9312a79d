/*
 * Maps alias strings to enum constants; fromValue lowercases its input, so "TADA-MVP" yields MVP,
 * and an unknown alias yields null.
 */
package io.cyvenor.tada.driver.model.response

import java.util.Locale

enum class ClutchEventType(val alias : String) {

    MVP("tada-mvp");

    companion object {
        private val map = values().associateBy(ClutchEventType::alias)
        fun fromValue(alias: String) = map[alias.lowercase(Locale.getDefault())]
    }
}
