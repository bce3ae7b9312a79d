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
) : CoroutineUseCase<GetBalanceInfoUseCase.Param, GetBalanceInfoUseCase.ResultModel>(dispatcher) {

    override suspend fun execute(param: Param): ResultModel = coroutineScope {
        val driver = driverDataSource.getDriverAsSuspend(false)
        // A driver with no region, or a region object with no inner region, falls back to
        // Singapore's code for the balance request.
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        // Awaited at once, so the fetch finishes before the result is built; a failure is rethrown
        // by await and ends the scope.
        val balanceApi = async {
            balanceDataSource.fetchBalanceMe(
                param.userModelStr, region.code
            )
        }
        val balanceApiResult = balanceApi.await()

        return@coroutineScope ResultModel(balanceApiResult)
    }

    data class Param(
        val userModelStr: String
    )

    data class ResultModel(
        val balanceMe: BalanceMeModel
    )
}
