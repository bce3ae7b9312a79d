/*
 * Opts the user out of IRAS through the balance service and reports success as a boolean result.
 */
package balance.usecase

import app.driver.repository.BalanceService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class OptOutIrasUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<Unit, OptOutIrasUseCase.Result>(dispatcher) {

    data class Result(
        val optOutSuccess: Boolean
    )

    override suspend fun execute(parameters: Unit): Result {
        val response = balanceDataSource.optOutIras()
        /**
         * Success means the response no longer reports optedIn, so the flag is inverted: optedIn
         * false gives true.
         */
        val result = !response.optedIn
        return Result(result)
    }
}
