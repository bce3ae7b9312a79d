/*
 * Marks a trip location as its start, its end, or a default point.
 */
package app.models

enum class TripPoint {
    DEFAULT,
    START,
    END,
}
