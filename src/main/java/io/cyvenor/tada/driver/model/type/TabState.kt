/*
 * Maps tab positions 0 to 2 to Daily, Weekly or Monthly; other integers give null.
 */
package io.cyvenor.tada.driver.model.type

enum class TabState(val value: Int) {
    Daily(0),
    Weekly(1),
    Monthly(2)
    ;

    companion object {
        private val map = values().associateBy(TabState::value)
        fun fromValue(value: Int) = map[value]
    }
}
