package app.checkbooking

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is nullable and defaults to null, so callers must handle absence; dates stay
 * unparsed strings.
 */
data class CheckBookingConfirmationResponse(
    @c_2(value = "registrationPlateNo")
    val registrationPlateNo: String? = null,
    @c_2(value = "carModel")
    val carModel: String? = null,
    @c_2(value = "isPhv")
    val isPhv: Boolean? = null,
    @c_2(value = "bookingStartDateTime")
    val bookingStartDateTime: String? = null,
    @c_2(value = "bookingEndDateTime")
    val bookingEndDateTime: String? = null,
    @c_2(value = "last4CharactersNric")
    val last4CharactersNric: String? = null,
    @c_2(value = "contactNumber")
    val contactNumber: String? = null
)
