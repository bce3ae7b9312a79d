/*
 * Accepts a reserved ride and turns known failures into typed results instead of exceptions.
 * execute runs a location-spoofing check, the accept request and a latest-status update in that
 * order, and returns AcceptedReservationRide only when all three finish. Failures other than the
 * two mapped error codes reach the caller as exceptions.
 */
package ride.usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.HttpException
import usecase.CoroutineUseCase

class ReservationAcceptUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<ReservationAcceptUseCase.Param, ReservationAcceptUseCase.ReservationAcceptResult>(dispatcher) {

    data class Param(
        val rideId: String,
        val param: AcceptRideParam,
    )

    sealed interface ReservationAcceptResult {
        data class AcceptedReservationRide(
            val ride: RideModel,
        ) : ReservationAcceptResult

        data object FakeGpsDetected : ReservationAcceptResult

        data object RideNotAvailable : ReservationAcceptResult
    }

    override suspend fun execute(parameters: Param): ReservationAcceptResult {
        return try {
            // If this check throws, the accept request is never sent.
            driverDataSource.checkIfLocationIsSpoofed()
            val ride = rideDataSource.reservationAccept(parameters.rideId, parameters.param)
            // Records the ride returned by the server, not the request parameters.
            rideDataSource.addReservationRideLatestStatus(ride)
            ReservationAcceptResult.AcceptedReservationRide(ride)
        } catch (exception: IllegalStateException) {
            val errorResponse = exception.getErrorResponse()
            when (errorResponse.error) {
                // Only the data source's fake-GPS code becomes a result; any other code rethrows
                // the original exception.
                driverDataSource.ERROR_FAKE_GPS_DETECTED -> ReservationAcceptResult.FakeGpsDetected
                else -> throw exception
            }
        } catch (exception: HttpException) {
            // Prefer the server's error body; fall back to the exception itself when it can't be parsed
            val errorResponse = exception.response()?.errorBody()?.toErrorResponse() ?: exception.getErrorResponse()
            when (errorResponse.error) {
                // The parsed error field is compared here, so an error of
                // reservation_ride_not_available yields RideNotAvailable instead of an exception.
                RESERVATION_RIDE_NOT_AVAILABLE -> ReservationAcceptResult.RideNotAvailable
                else -> throw exception
            }
        }
    }

    companion object {
        const val RESERVATION_RIDE_NOT_AVAILABLE = "reservation_ride_not_available"
    }
}
