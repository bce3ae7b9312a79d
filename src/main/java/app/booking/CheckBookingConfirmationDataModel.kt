/*
 * Holds vehicle and booking-period fields for a booking check; every property may be null.
 */
package app.booking

data class CheckBookingConfirmationDataModel(
    val registrationPlateNo: String?,
    val carModel: String?,
    val isPhv: Boolean?,
    val last4CharactersNric: String?,
    val bookingStartDateTime: String?,
    val bookingEndDateTime: String?,
    )
