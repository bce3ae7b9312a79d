/*
 * Fetches the driver's balance summary for the driver's current region. It looks up the region
 * first, then passes its code to the balance service together with the DRIVER user type.
 */
package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class FetchBalanceMeUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, BalanceMeModel>(dispatcher) {
    override suspend fun execute(parameters: Unit): BalanceMeModel {
        // A missing region falls back to Singapore here, while the cash-ride liability check falls
        // back to Cambodia.
        val regionCode = driverDataSource.getRegionAsSuspend()?.code ?: RegionConfiguration.SINGAPORE.code
        return balanceDataSource.fetchBalanceMe(TransactionUserModel.DRIVER.str, regionCode)
    }
}
