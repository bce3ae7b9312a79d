/*
 * Forwards the cancel-warning parameters unchanged to the ride service's suspend check and returns
 * the CancelWarningModel it yields, adding no logic of its own.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckCancelWarningUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<CancelWarningParam, CancelWarningModel>(dispatcher) {
    override suspend fun execute(parameters: CancelWarningParam): CancelWarningModel {
        return rideDataSource.checkCancelWarningAsSuspend(parameters)
    }
}
