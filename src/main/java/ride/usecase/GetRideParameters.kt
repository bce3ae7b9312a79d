/*
 * Carries the ride identifier that GetRideUseCase reads when fetching a ride.
 */
package ride.usecase

data class GetRideParameters(val rideId: String)
