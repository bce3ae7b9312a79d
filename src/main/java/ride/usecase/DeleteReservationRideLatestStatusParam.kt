/*
 * Carries the id of the ride whose stored latest reservation status is deleted.
 */
package ride.usecase

data class DeleteReservationRideLatestStatusParam(
  val rideId: String
)
