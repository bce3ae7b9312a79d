/*
 * Confirms a dispatched ride job for the driver and reports the outcome as a
 * DispatchJobConfirmResult. A location-spoofing check runs first and can end the call early. The
 * confirm call then goes to the endpoint matching the ride's dispatch type. After that, the
 * confirmed id is stored, the ride is flagged as back-to-back when needed, and the time between
 * assignment and acceptance is logged.
 */
package usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.telemetry.DriverEventLogger
import app.ui.getErrorResponse
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DispatchType
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DispatchJobConfirmUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource,
    private val logger: DriverEventLogger
) :
    CoroutineUseCase<DispatchJobConfirmUseCase.Param, DispatchJobConfirmUseCase.DispatchJobConfirmResult>(
        dispatcher
    ) {

    override suspend fun execute(parameters: Param): DispatchJobConfirmResult {
        val ride = parameters.ride

        // The spoof check runs before any confirm call, so a detected fake location returns
        // without confirming the ride.
        try {
            driverDataSource.checkIfLocationIsSpoofed()
        } catch (e: IllegalStateException) {
            val exception = (e).getErrorResponse()

            // Only an IllegalStateException whose parsed error equals the fake-GPS code becomes a
            // result; that exception with any other error is rethrown, and other exception types
            // are not caught here.
            return if (exception.error == driverDataSource.ERROR_FAKE_GPS_DETECTED) {

                DispatchJobConfirmResult.FakeGpsDetected
            } else {
                throw e
            }
        }

        val response = when (ride.dispatchType) {
            DispatchType.AutoDispatch -> rideDataSource.adConfirm(ride.id, parameters.param)
            DispatchType.MyDestination -> rideDataSource.mddConfirm(ride.id, parameters.param)
            // A ride with no dispatch type is confirmed through the auto-dispatch endpoint.
            DispatchType.None -> rideDataSource.adConfirm(
                ride.id,
                parameters.param
            )
        }

        // The id stored here comes from the confirm response, not from the input ride.
        rideDataSource.insertConfirmedDispatchRideId(response.id)

        val rides = rideDataSource.fetchNearbyRides(false, null, true)

        // Another ongoing or paying ride, or a ride under review, makes this a back-to-back ride
        if (listOfNotNull(rides.ongoing, rides.paying)
                .any {
                    // The ride just confirmed is excluded by id, so it never counts as its own
                    // back-to-back ride.
                    it.id != ride.id
                } || driverDataSource.driverRideStatus == DriverRideStatus.OnGoingRideReview
        ) {
            rideDataSource.addB2bRide(ride.id)
        }

        val assignedTime = try {
            // If assignTime cannot be parsed, the fallback is now, which makes the logged delay
            // close to zero instead of failing the confirmation.
            DateTime.parse(ride.assignTime)
        } catch (e: Exception) {
            DateTime.now().withZone(DateTimeZone.UTC)
        }

        // The delay is in milliseconds; for example, a ride assigned 12340 ms ago is logged as
        // "12.3" seconds.
        val acceptDiff =
            (DateTime.now().withZone(DateTimeZone.UTC).millis - assignedTime.millis).toDouble()
        when (ride.dispatchType) {

            DispatchType.AutoDispatch -> {
                logger.logAutoDispatchAccept(
                    RegionConfiguration.Companion.fromCode(
                        ride.region
                    ), "%.1f".format(acceptDiff / 1000)
                )
            }

            DispatchType.MyDestination -> {
                logger.logMyDestinationDispatchAccept(
                    RegionConfiguration.Companion.fromCode(
                        ride.region
                    ), "%.1f".format(acceptDiff / 1000)
                )
            }
            else -> {
            }
        }
        return DispatchJobConfirmResult.DispatchJobConfirmed(response)

    }

    data class Param(val ride: RideModel, val param: AcceptRideParam)

    sealed interface DispatchJobConfirmResult {
        data class DispatchJobConfirmed(val ride: RideModel) : DispatchJobConfirmResult
        data object FakeGpsDetected : DispatchJobConfirmResult
    }
}
