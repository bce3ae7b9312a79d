/*
 * Holds a year, month and day as plain integers with no range checks.
 */
package io.cyvenor.tada.driver.ui.registration

data class YearMonthDayTriple(
    val year: Int,
    val month: Int,
    val day: Int,
)
