package app.mapper

import app.booking.CheckBookingConfirmationDataModel
import app.checkbooking.CheckBookingConfirmationResponse

object VehicleBookingMapper {

    /**
     * Field-for-field copy under the same names; booking
     * start and end times are not converted.
     */
    fun CheckBookingConfirmationResponse.toData(): CheckBookingConfirmationDataModel =
        CheckBookingConfirmationDataModel(
            registrationPlateNo = registrationPlateNo,
            carModel = carModel,
            isPhv = isPhv,
            last4CharactersNric = last4CharactersNric,
            bookingStartDateTime = bookingStartDateTime,
            bookingEndDateTime = bookingEndDateTime,
        )
}
