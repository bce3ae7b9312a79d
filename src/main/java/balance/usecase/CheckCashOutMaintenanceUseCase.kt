/*
 * Wraps the balance service's cash-out maintenance check as a coroutine use case that takes no
 * input and hands back the service's SimpleResponse unchanged.
 */
package balance.usecase

import app.driver.repository.BalanceService
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckCashOutMaintenanceUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<Unit, SimpleResponse>(dispatcher) {
    override suspend fun execute(parameters: Unit): SimpleResponse {
        return balanceDataSource.checkCashOutMaintenance()
    }
}
