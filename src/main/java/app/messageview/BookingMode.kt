/*
 * Two-value enum, stored as the from field of a RideSelection.
 */
package app.messageview

enum class BookingMode {
    OrderCard,
    Advanced,
}
