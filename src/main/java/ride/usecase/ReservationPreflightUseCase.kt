/*
 * Passes its single string parameter straight to reservationAcceptPreflight and returns that
 * response unchanged, handing the dispatcher to the CoroutineUseCase base.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.ReservationPreflightResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReservationPreflightUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
) : CoroutineUseCase<String, ReservationPreflightResponse>(dispatcher) {
    override suspend fun execute(parameters: String): ReservationPreflightResponse =
        rideDataSource.reservationAcceptPreflight(parameters)
}
