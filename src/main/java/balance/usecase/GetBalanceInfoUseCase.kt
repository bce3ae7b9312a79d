/*
 * Fetches the current driver's balance. The driver record is read first to choose a region, then
 * the balance service is asked for the balance of the given transaction user string in that
 * region, and the reply is wrapped in a result object.
 */
package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import usecase.CoroutineUseCase

class GetBalanceInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<GetBalanceInfoUseCase.GetBalanceInfoParam, GetBalanceInfoUseCase.GetBalanceInfoResult>(dispatcher) {

    override suspend fun execute(param: GetBalanceInfoParam): GetBalanceInfoResult = coroutineScope {
        val driver = driverDataSource.getDriverAsSuspend(false)
        // A driver with no region, or with no inner region value, falls back to Singapore, so the
        // balance request always receives a region code.
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        val balanceApi = async {
            balanceDataSource.fetchBalanceMe(
                param.transactionUserModel, region.code
            )
        }
        // The caller suspends here until the balance request finishes; a failure in it is rethrown
        // through coroutineScope instead of producing a result.
        val balanceApiResult = balanceApi.await()

        return@coroutineScope GetBalanceInfoResult(balanceApiResult)
    }

    data class GetBalanceInfoParam(
        val transactionUserModel: String
    )

    data class GetBalanceInfoResult(
        val balanceMe: BalanceMeModel
    )
}
