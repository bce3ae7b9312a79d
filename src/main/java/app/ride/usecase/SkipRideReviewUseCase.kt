/*
 * Sends a skipped review for a ride to the ride service and returns its response as is; unlike the
 * review use case, nothing is logged.
 */
package app.ride.usecase

import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.param.RateParam
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.RideService
import usecase.CoroutineUseCase

class SkipRideReviewUseCase(
    dispatcher: CoroutineDispatcher,
    private val orderDataSource: RideService
) : CoroutineUseCase<SkipRideReviewUseCase.Param, SimpleResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): SimpleResponse {
        return orderDataSource.skipRideReview(parameters.id, parameters.params)
    }

    data class Param(val id: String, val params: RateParam)
}
