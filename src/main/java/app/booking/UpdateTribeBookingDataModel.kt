/*
 * Carries a rental start and end, both as nullable strings.
 */
package app.booking

data class UpdateTribeBookingDataModel(
    val rentalStartAt: String?,
    val rentalEndAt: String?,
    )
