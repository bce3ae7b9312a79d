/*
 * Returns the bank transfer details for topping up a wallet, for the Thailand region only; other
 * regions are rejected before the balance service is called.
 */
package balance.usecase

import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class TopUpWalletUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<TopUpWalletUseCase.Param, TopUpWalletUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Param): Result {
        // The region check comes first, so a non-Thailand request fails with
        // IllegalArgumentException and makes no service call.
        if (parameters.region != RegionConfiguration.THAILAND) throw IllegalArgumentException(
            ERROR_MESSAGE_INVALID_REGION
        )

        val response = balanceDataSource.getTopUpWallet()

        // The response's wallet id is returned as the account number.
        return Result(
            bankName = response.bankName,
            accountName = response.accountName,
            accountNumber = response.walletId
        )
    }

    data class Param(
        val region: RegionConfiguration
    )

    data class Result(
        val bankName: String,
        val accountName: String,
        val accountNumber: String,
    )

    companion object{
        const val ERROR_MESSAGE_INVALID_REGION = "invalid region"
    }
}
