/*
 * Opts the user in to IRAS through the balance service and wraps the response's flag as a boolean
 * success result.
 */
package balance.usecase

import app.driver.repository.BalanceService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class OptInIrasUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<Unit, OptInIrasUseCase.Result>(dispatcher) {

    data class Result(
        val optInSuccess: Boolean
    )

    override suspend fun execute(parameters: Unit): Result {
        val response = balanceDataSource.optInIras()
        /**
         * The optedIn flag is reported as success directly.
         */
        val result = response.optedIn
        return Result(result)
    }
}
