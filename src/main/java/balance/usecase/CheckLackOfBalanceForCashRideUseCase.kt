/*
 * Decides once per calendar day, for Cambodian drivers only, whether a cash-ride liability dialog
 * should be shown. It reads the driver's region and the last stored check time, and fetches the
 * driver's balance only when both gates pass. Depending on the balance, it returns either a
 * ShowDialog payload or the DoNothing marker. Because the declared result type is Any, callers
 * have to type-check against these two types.
 */
package balance.usecase

import app.driver.repository.BalanceService
import app.driver.repository.DriverRemoteDataSource
import app.models.Currency
import app.ui.isSameDay
import app.ui.toCurrency
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.type.LiabilityPopupType
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class CheckLackOfBalanceForCashRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Any>(dispatcher) {
    /**
     * Carries everything the dialog needs; shbActive is already resolved from a nullable flag to a
     * plain Boolean.
     */
    data class ShowDialog(
        val liability: Double,
        val currency: Currency,
        val type: LiabilityPopupType,
        val shbActive: Boolean
    )

    data object DoNothing

    override suspend fun execute(parameters: Unit): Any {
        // A missing region falls back to Cambodia, so the prerequisite below still passes and the
        // check goes ahead.
        val region = driverDataSource.getRegionAsSuspend() ?: RegionConfiguration.CAMBODIA
        val regionCode = region.code

        // prerequisite
        if (regionCode != RegionConfiguration.CAMBODIA.code) return DoNothing
        val lastCheckTimeStamp = balanceDataSource.getBalanceCheckTimeForCashRide()
        val currentDateTime = DateTime.now()
        val lastCheckDateTime = DateTime(lastCheckTimeStamp)
        // only checked once per day
        if (currentDateTime.isSameDay(lastCheckDateTime)) return DoNothing

        // check balance
        val localBalance: BalanceMeModel =
            balanceDataSource.fetchBalanceMe(TransactionUserModel.DRIVER.str, regionCode)
        // With shbActive true, the popup type decides by its ordering against WARNING; with
        // shbActive false or null, any negative net balance, for example -0.01, is enough.
        val showDialog = if (localBalance.shbActive == true) {
            localBalance.liabilityPopupType >= LiabilityPopupType.WARNING
        } else {
            localBalance.localNetTotalBalance < 0.0
        }
        if (!showDialog) return DoNothing

        // The KHR fallback is passed to toCurrency for when the local currency string does not map
        // to a Currency.
        val currency = localBalance.localCurrency.toCurrency(Currency.KHR)
        val liability = localBalance.localLiability
        val alertType = localBalance.liabilityPopupType
        val shbActive = localBalance.shbActive == true
        val liabilityDialog = ShowDialog(liability, currency, alertType, shbActive)

        // save timestamp
        balanceDataSource.setBalanceCheckTimeForCashRide(currentDateTime.millis)

        // The timestamp is written only on this path, so a call that ends in DoNothing after the
        // balance fetch leaves the day unchecked, and the next call fetches again.
        return liabilityDialog
    }
}
