package data.mapper

import app.booking.CheckBookingConfirmationDataModel
import booking.CheckBookingConfirmation

/**
 * 转换: [app.booking.CheckBookingConfirmationDataModel] → [CheckBookingConfirmation]
 */
fun CheckBookingConfirmationDataModel.toDomain() =
        CheckBookingConfirmation(
                registrationPlateNo = registrationPlateNo,
                carModel = carModel,
                isPhv = isPhv,
                last4CharactersNric = last4CharactersNric,
                _bookingStartDateTime = bookingStartDateTime,
                _bookingEndDateTime = bookingEndDateTime
        )
