/*
 * Accepts a ride for the driver after checking that the device location is not spoofed, then
 * clears the recorded rejected rides, refetches nearby rides with the current online state and,
 * when the accepted ride runs alongside another ride or a review, records it as a B2B ride. The
 * refetched nearby-ride response is returned to the caller.
 */
package usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.ui.getErrorResponse
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import kotlinx.coroutines.CoroutineDispatcher

class AcceptRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<AcceptRideUseCaseParam, AcceptRideUseCase.AcceptRideResult>(dispatcher) {
    override suspend fun execute(parameters: AcceptRideUseCaseParam): AcceptRideResult {
        try {
            driverDataSource.checkIfLocationIsSpoofed()
        } catch (e: IllegalStateException) {
            // Only the fake-GPS error code becomes a result; any other IllegalStateException is
            // rethrown, so acceptance is never sent in that case.
            if (e.getErrorResponse().error == driverDataSource.ERROR_FAKE_GPS_DETECTED) {
                return AcceptRideResult.FakeGpsDetected
            }
            throw e
        }

        rideDataSource.acceptRide(parameters.rideId, parameters.param)

        rideDataSource.removeRecordedRejectedRideList()

        val onlineState = driverDataSource.onlineState.value
        val nearbyRides = rideDataSource.fetchNearbyRides(true, null, onlineState)

        /**
         * 수락한 라이드 외에 진행 중이거나 결제 중인 라이드가 있거나, 드라이버가 리뷰 중인 상태라면 수락한 라이드는 새로 들어온 B2B 라이드
         */
        val hasAnyRideRequestExcludeRequestedRide = listOfNotNull(nearbyRides.ongoing, nearbyRides.paying)
            .any { it.id != parameters.rideId }

        // Example: if ongoing is the accepted ride and paying is null, the list check is false, so
        // the ride is marked B2B only while the driver is in OnGoingRideReview.
        if (hasAnyRideRequestExcludeRequestedRide || driverDataSource.driverRideStatus == DriverRideStatus.OnGoingRideReview) {
            rideDataSource.addB2bRide(parameters.rideId)
        }

        return AcceptRideResult.AcceptRide(nearbyRides)
    }

    sealed interface AcceptRideResult {
        data object FakeGpsDetected: AcceptRideResult
        data class AcceptRide(
            val nearbyRideRequestsResponse: NearbyRideRequestsResponse
        ): AcceptRideResult
    }
}
