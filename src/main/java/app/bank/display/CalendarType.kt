/*
 * Calendar systems a date can be shown in, ISO or Buddhist.
 */
package app.bank.display

enum class CalendarType { ISO, BUDDHIST }
