package data.mapper

import app.booking.UpdateTribeBookingDataModel
import booking.SyncTribeBooking

/**
 * 转换: [app.booking.UpdateTribeBookingDataModel] → [booking.SyncTribeBooking]
 */
fun UpdateTribeBookingDataModel.toDomain() = SyncTribeBooking(rentalStartAt = rentalStartAt, rentalEndAt = rentalEndAt)
