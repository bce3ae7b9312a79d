/*
 * Passes the ride id, given as the String parameter, unchanged to the ride service and returns its
 * confirmed flag.
 */
package usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * rideId의 dispatch ride 가 confirmed 된 상태인지 확인
 */
class IsDispatchRideConfirmedUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
) : CoroutineUseCase<String, Boolean>(dispatcher) {
    override suspend fun execute(parameters: String): Boolean {
        return rideDataSource.isDispatchRideConfirmed(parameters)
    }
}
