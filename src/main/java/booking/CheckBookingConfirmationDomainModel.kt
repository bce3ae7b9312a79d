package booking

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Both booking times are kept as raw strings, and only the derived properties give zoned values.
 */
data class CheckBookingConfirmationDomainModel(val registrationPlateNo: String?,
                                               val carModel: String?,
                                               val isPhv: Boolean?,
                                               val last4CharactersNric: String?,
                                               private val _bookingStartDateTime: String?,
                                               private val _bookingEndDateTime: String?) {

    // Parsed as UTC and converted to the device's time zone.
    val bookingStartDateTime: DateTime
        get() = DateTime(_bookingStartDateTime, DateTimeZone.UTC).withZone(DateTimeZone.getDefault())

    /**
     * Like the start time, this is re-parsed on every read. A malformed string throws when the
     * property is read, not when the object is built.
     */
    val bookingEndDateTime: DateTime
        get() = DateTime(_bookingEndDateTime, DateTimeZone.UTC).withZone(DateTimeZone.getDefault())
}

/** The name the booking check use case and the hourly-rental screen use for this model. */
typealias CheckBookingConfirmation = CheckBookingConfirmationDomainModel
