/*
 * Sends a ride rating to the ride service, then logs it with the driver event logger, and returns
 * the service's response unchanged.
 */
package app.ride.usecase

import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.param.RateParam
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.RideService
import app.telemetry.DriverEventLogger
import usecase.CoroutineUseCase

class ReviewRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val orderDataSource: RideService,
    private val driverEventLogger: DriverEventLogger
) : CoroutineUseCase<ReviewRideUseCase.Param, SimpleResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): SimpleResponse {
        val response = orderDataSource.reviewRide(parameters.id, parameters.params)
        // Runs only after reviewRide returns, so if that call throws, no review event is logged.
        driverEventLogger.logReview(parameters.params, parameters.id)
        return response
    }

    data class Param(val id: String, val params: RateParam)
}
