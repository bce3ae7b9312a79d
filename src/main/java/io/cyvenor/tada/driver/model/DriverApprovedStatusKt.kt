/*
 * Treats both Passed and PassedHourlyRental as passed; every other status returns false.
 */
@file:JvmName("DriverApprovedStatusKt")

package io.cyvenor.tada.driver.model

fun DriverApprovedStatus.isPassed() = when (this) {
    is DriverApprovedStatus.Passed,
    is DriverApprovedStatus.PassedHourlyRental -> {
        true
    }
    else -> {
        false
    }
}
