/*
 * Holds the ride id used to look up its available cancel reasons.
 */
package usecase

data class GetAvailableCancelReasonParameter(val rideId: String)
