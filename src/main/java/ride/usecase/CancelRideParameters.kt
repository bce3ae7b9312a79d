/*
 * Bundles a ride id with its cancellation details for CancelRideUseCase.
 */
package ride.usecase

import io.cyvenor.tada.driver.model.param.RideCancelParam

data class CancelRideParameters(
    val rideId: String,
    val cancelParam: RideCancelParam
)
