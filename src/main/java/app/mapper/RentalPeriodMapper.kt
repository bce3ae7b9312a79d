/*
 * Copies the rental start and end times from an update-booking response into its data model
 * unchanged.
 */
package app.mapper

import app.booking.UpdateTribeBookingDataModel
import app.checkbooking.UpdateTribeBookingResponse

object RentalPeriodMapper {

    fun UpdateTribeBookingResponse.toData(): UpdateTribeBookingDataModel = UpdateTribeBookingDataModel(
        rentalStartAt = rentalStartAt,
        rentalEndAt = rentalEndAt,
    )
}
