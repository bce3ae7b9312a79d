/*
 * Pairs a ride id with its cancellation payload as one use-case input.
 */
package ride.usecase

import io.cyvenor.tada.driver.model.param.RideCancelParam

data class ReservationCancelParameters(
    val rideId: String,
    val cancelParam: RideCancelParam,
)
