/*
 * Names three orders of day, month and year, each spelled out by its constant.
 */
package io.cyvenor.tada.driver.ui.registration

enum class DateOrder {
    DayMonthYear,
    YearMonthDay,
    MonthDayYear,
}
