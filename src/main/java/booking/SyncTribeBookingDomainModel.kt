package booking

/**
 * Rental times stay as unparsed strings, and either may be null.
 */
data class SyncTribeBookingDomainModel(val rentalStartAt: String?,
                                       val rentalEndAt: String?)
