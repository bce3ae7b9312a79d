/*
 * Fetches the balance response for one ride, using the caller's region or, when absent, the
 * driver's stored region.
 */
package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.response.BalanceResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class RideBalanceUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<RideBalanceUseCase.RideBalanceParams, BalanceResponse>(dispatcher) {

    data class RideBalanceParams(val rideId: String, val region: String?)

    override suspend fun execute(parameters: RideBalanceParams): BalanceResponse {
        /**
         * The caller's region takes precedence, and the stored region is read only when none is
         * given.
         */
        val rideRegion = parameters.region ?:
            driverDataSource.getRegionAsSuspend()?.code
        /**
         * If both regions are absent, an empty region string is passed.
         */
        return balanceDataSource.balanceForRide(parameters.rideId, rideRegion ?: "")
    }
}
