package booking

/**
 * Rental times stay as unparsed strings, and either may be null.
 */
data class SyncTribeBookingDomainModel(val rentalStartAt: String?,
                                       val rentalEndAt: String?)

/** The name the tribe-booking sync use case and its mapper use for this model. */
typealias SyncTribeBooking = SyncTribeBookingDomainModel
