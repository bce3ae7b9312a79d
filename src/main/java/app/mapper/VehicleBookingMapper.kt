package app.mapper

import app.booking.CheckBookingConfirmationDataModel
import app.checkbooking.CheckBookingConfirmationResponse

object VehicleBookingMapper {

    /**
     * Field-for-field copy where only last4CharactersNric is renamed to lastFourNric; booking
     * start and end times are not converted.
     */
    fun CheckBookingConfirmationResponse.toData(): CheckBookingConfirmationDataModel =
        CheckBookingConfirmationDataModel(
            registrationPlateNo = registrationPlateNo,
            carModel = carModel,
            isPhv = isPhv,
            lastFourNric = last4CharactersNric,
            bookingStartDateTime = bookingStartDateTime,
            bookingEndDateTime = bookingEndDateTime,
        )
}
