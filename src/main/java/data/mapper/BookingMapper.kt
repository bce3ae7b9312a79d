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
                phv = isPhv,
                licenseForLast4Characters = last4CharactersNric,
                bookingStartDateTime = bookingStartDateTime,
                bookingEndDateTime = bookingEndDateTime
        )
