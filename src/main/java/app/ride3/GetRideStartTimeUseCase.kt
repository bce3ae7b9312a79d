/*
 * Looks up a ride's start time once its status has reached INUSE. The status is checked first, and
 * the waypoint flag picks the stop type. The current millis from the time source is sent with both
 * to the ride service, whose value is returned in Result.
 */
package app.ride3

import app.ride2.RideStatus2
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import ride.api2.RideService
import ride.api2.TimeSource

class GetRideStartTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideRepository: RideService,
    private val timeRepository: TimeSource,
) : UseCase<GetRideStartTimeUseCase.Param, GetRideStartTimeUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Param): Result {

        // The third component is rideStatusDomainType, bound here as rideDomainStatus.
        val (rideId, headingToWayPoint, rideDomainStatus) = parameters

        // Relies on RideStatus2 ordering. Statuses before INUSE throw IllegalArgumentException.
        require(rideDomainStatus >= RideStatus2.INUSE) { ERROR_MESSAGE_INVALID_RIDE_STATUS }

        // A null or false flag gives FINAL.
        val stopType = getRideStartType(headingToWayPoint)
        val offlineTime = timeRepository.getCurrentMillis()
        val startTime = rideRepository.getRideStartTime(
            rideId,
            stopType,
            offlineTime
        )
        return Result(startTime)
    }

    data class Param(
        val rideId: String,
        val headingToWayPoint: Boolean?,
        val rideStatusDomainType: RideStatus2
    )

    data class Result(val startTime: Long)

    companion object {
        val ERROR_MESSAGE_INVALID_RIDE_STATUS = "invalid ride status"
    }
}
