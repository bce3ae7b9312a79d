/*
 * Point filter options, each paired with a lowercase string key.
 */
package io.cyvenor.tada.driver.model.type

enum class MvlPointFilter(val key: String) {
    TRIP("trip"),
    BONUS("bonus"),
    REVIEW("review"),
    CANCEL("cancel")
}
