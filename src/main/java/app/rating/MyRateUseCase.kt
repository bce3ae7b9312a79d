/*
 * Fetches rating info through the repository's getMyRateInfo, handing the dispatcher to
 * CoroutineUseCase.
 */
package app.rating

import app.driver.repository.RatingRepository
import io.cyvenor.tada.driver.model.response.RateResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class MyRateUseCase(
    dispatcher: CoroutineDispatcher,
    private val rateRepository: RatingRepository
) : CoroutineUseCase<MyRateUseCase.Param, RateResponse>(dispatcher) {

    /**
     * A null takeNum is passed to the repository unchanged.
     */
    data class Param(val takeNum: Int?)

    override suspend fun execute(parameters: Param): RateResponse {
        return rateRepository.getMyRateInfo(parameters.takeNum)
    }

}
