/*
 * Builds a wallet summary by loading the driver, resolving its region, and fetching the balance
 * for the given user-model string and region code. When the balance reports shbActive as true, the
 * PIN-register check and the wallet status request are started together and both awaited, so they
 * run concurrently. Otherwise both results are null. Everything runs inside coroutineScope, so a
 * failing child cancels the other and the error propagates to the caller.
 */
package balance.usecase

import app.driver.api.Resource
import app.driver.repository.BalanceService
import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.GetWalletStatusResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import usecase.CoroutineUseCase

class GetWalletInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverRemoteDataSource,
    private val checkPinRegisterUseCase: CheckPinRegisterUseCase
): CoroutineUseCase<GetWalletInfoUseCase.Param, GetWalletInfoUseCase.ResultModel>(dispatcher) {

    data class Param(val userModelStr: String = TransactionUserModel.DRIVER.str) {
    }

    data class ResultModel(
        val regionModel: RegionModel?,
        val balanceMe: BalanceMeModel,
        val pinRegisterInfo: SimpleResponse?,
        val walletStatusInfo: GetWalletStatusResponse?
    )

    override suspend fun execute(parameters: Param): ResultModel {
        return coroutineScope {
            val driver = driverDataSource.getDriverAsSuspend(false)
            val regionModel = driver.region
            // The region code falls back to SINGAPORE when the driver has no region model or its
            // region is null. The ResultModel still receives the original regionModel, which may
            // be null.
            val region = regionModel?.region ?: RegionConfiguration.SINGAPORE
            val balanceMe = balanceDataSource.fetchBalanceMe(parameters.userModelStr, region.code)
            // Only an exact true starts this work; a null or false shbActive skips it. Both async
            // blocks start before either is awaited.
            val pinRegisterInfo: Deferred<SimpleResponse?>? =
                if(balanceMe.shbActive == true) {
                    async {
                        // get pin register state
                       (checkPinRegisterUseCase(Unit) as? Resource.ResourceSuccess)?.dataModel as SimpleResponse?
                    }
                } else null
            val walletInfo = if(balanceMe.shbActive == true) {
                async {
                    driverDataSource.getWalletStatus()
                }
            } else null
            // Awaiting only after both children have started lets them overlap; a skipped child
            // leaves its field null.
            ResultModel(regionModel, balanceMe, pinRegisterInfo?.await(), walletInfo?.await())
        }
    }
}
