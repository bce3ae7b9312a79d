/*
 * Forwards the pay-liability parameters to the balance service and returns the BalanceItem it
 * gives back, adding no logic of its own.
 */
package usecase

import io.cyvenor.tada.driver.model.BalanceItem
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.BalanceService

class PayLiabilityUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
) : CoroutineUseCase<RequestPayLiabilityParam, BalanceItem>(dispatcher) {

    override suspend fun execute(parameters: RequestPayLiabilityParam): BalanceItem {
        return balanceDataSource.payLiability(parameters)
    }
}
