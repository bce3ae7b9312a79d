/*
 * Time left before a RemainingType point, counted in TimeType units.
 */
package io.cyvenor.tada.driver.model.response

data class RemainingTime(
    val remainingType: RemainingType,
    val timeType: TimeType,
    val num: Int
)
