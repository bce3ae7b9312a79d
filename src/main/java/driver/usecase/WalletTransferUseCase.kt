/*
 * Builds a wallet transfer request from the caller's Param plus the repository's current region,
 * sends it, and returns the resulting BalanceItem. Only the region's code and the payout method's
 * code go into the request, not the objects themselves.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.models.DeliveryType
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class WalletTransferUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource
) : CoroutineUseCase<WalletTransferUseCase.Param, BalanceItem>(dispatcher) {

    override suspend fun execute(parameters: Param): BalanceItem {
        // When the repository has no region set, the Singapore configuration is used.
        val region = driverRepository.region ?: RegionConfiguration.SINGAPORE
        // Arguments are positional, and a null payoutMethod gives a null code.
        val param = WalletTransferParam(
            parameters.userModel,
            region.code,
            parameters.amount,
            parameters.currency,
            parameters.pin,
            parameters.token,
            parameters.payoutMethod?.code
        )
        return driverRepository.requestTransferAsSuspend(param)
    }

    data class Param(
        val userModel: String,
        val amount: Double?,
        val currency: String?,
        val pin: String?,
        val token: String?,
        val payoutMethod: DeliveryType?
    )
}
