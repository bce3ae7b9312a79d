/*
 * Calendar choices that CalendarConfiguration switches on for year offset and format.
 */
package app.compose.util

enum class CalendarType {
    ISO,
    BUDDHIST
}
