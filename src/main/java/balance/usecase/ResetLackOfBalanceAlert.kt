/*
 * For cash rides in the Cambodia region, fetches the driver's balance and, when its liability
 * popup level is at CAUTION or above, clears the stored balance-check time for cash rides. Any
 * other payment method, region or lower level returns without changing anything.
 */
package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.type.LiabilityPopupType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ResetLackOfBalanceAlert(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<ResetLackOfBalanceAlert.Param, Unit>(dispatcher) {

    data class Param(val pmType: PaymentMethods)

    override suspend fun execute(parameters: Param) {

        if (parameters.pmType != PaymentMethods.CASH) return

        val region = driverDataSource.getRegionAsSuspend()
        /**
         * A null region falls back to CAMBODIA, so it passes the region check below.
         */
        val regionCode = (region ?: RegionConfiguration.CAMBODIA).code
        if (regionCode != RegionConfiguration.CAMBODIA.code) return

        val balanceMe = balanceDataSource.fetchBalanceMe(TransactionUserModel.DRIVER.str, regionCode)

        /**
         * Levels ordered below CAUTION leave the stored check time untouched.
         */
        if (balanceMe.liabilityPopupType < LiabilityPopupType.CAUTION) return

        balanceDataSource.setBalanceCheckTimeForCashRide(null)
    }
}
