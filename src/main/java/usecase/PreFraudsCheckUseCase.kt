/*
 * Wraps the ride service's pre-fraud check as a coroutine use case, passing the parameter through
 * and returning the service's response unchanged.
 */
package usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import kotlinx.coroutines.CoroutineDispatcher

class PreFraudsCheckUseCase (
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<PreFraudsCheckParam, PreFraudsCheckResponse>(dispatcher) {

    override suspend fun execute(parameters: PreFraudsCheckParam): PreFraudsCheckResponse {
        return rideDataSource.preFraudsCheck(parameters)
    }
}
