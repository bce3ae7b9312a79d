/*
 * Gson turns JSON into this immutable holder, with each @SerializedName key filled into the
 * nullable property beside it and no validation or conversion of values.
 */
package app.checkbooking

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so a key missing from the JSON leaves its property null, and the
 * date-time fields stay as unparsed strings.
 */
data class CheckBookingConfirmationResponse(
    @SerializedName(value = "registrationPlateNo")
    val registrationPlateNo: String? = null,
    @SerializedName(value = "carModel")
    val carModel: String? = null,
    @SerializedName(value = "isPhv")
    val isPhv: Boolean? = null,
    @SerializedName(value = "bookingStartDateTime")
    val bookingStartDateTime: String? = null,
    @SerializedName(value = "bookingEndDateTime")
    val bookingEndDateTime: String? = null,
    @SerializedName(value = "last4CharactersNric")
    val last4CharactersNric: String? = null,
    @SerializedName(value = "contactNumber")
    val contactNumber: String? = null
)
