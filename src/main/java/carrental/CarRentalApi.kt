/*
 * Declares the remote operations for car rental: searching car model makers, checking a booking
 * confirmation number, uploading and editing a car update, and syncing or cancelling a tribe
 * booking by rental id.
 */
package carrental

import app.booking.CheckBookingConfirmationDataModel
import app.booking.SearchCarModelMakerDataModel
import app.booking.UpdateTribeBookingDataModel
import app.booking.UploadHourlyRentalDataParam
import app.checkbooking.UpdateTribeBookingResponse
import app.rental.upload.RentalSearchCriteria

interface CarRentalApi {
    suspend fun searchCarModelMaker(
        param: RentalSearchCriteria,
        shouldFetch: Boolean
    ): List<SearchCarModelMakerDataModel>

    suspend fun checkBookingConfirmationNumber(bookingConfirmationNumber: String): CheckBookingConfirmationDataModel

    /**
     * Upload and edit take the same parameter type and return nothing, so a failure can only be
     * reported by throwing.
     */
    suspend fun uploadCarUpdate(dataParam: UploadHourlyRentalDataParam)

    suspend fun editCarUpdate(dataParam: UploadHourlyRentalDataParam)

    suspend fun syncTribeBooking(rentalId: String): UpdateTribeBookingDataModel

    suspend fun cancelTribeBooking(rentalId: String): UpdateTribeBookingResponse

    /**
     * Unlike the other members it does not suspend, so it can be called outside a coroutine.
     */
    fun clearCacheSearchCarModelMaker()
}
