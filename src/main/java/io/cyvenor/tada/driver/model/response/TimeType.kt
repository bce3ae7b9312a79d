/*
 * Units for a RemainingTime count: minutes, hours or days.
 */
package io.cyvenor.tada.driver.model.response

enum class TimeType {
    Min, Hour, Day
}
