package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.response.BalanceResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetBalanceForRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<GetBalanceForRideUseCase.Param, BalanceResponse>(dispatcher) {

    data class Param(val rideId: String, val rideRegion: String?)

    /**
     * The ride's own region takes precedence over the driver's stored region.
     */
    override suspend fun execute(parameters: Param): BalanceResponse {
        val rideRegion = parameters.rideRegion ?:
            driverDataSource.getRegionAsSuspend()?.code
        /**
         * If neither region is known, an empty string is sent as the region.
         */
        return balanceDataSource.balanceForRide(parameters.rideId, rideRegion ?: "")
    }
}
