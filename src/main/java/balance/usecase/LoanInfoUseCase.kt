/*
 * Fetches loan information from the balance service and wraps the returned DTO unchanged in a
 * result model.
 */
package balance.usecase

import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.LoanInfoDto
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class LoanInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<Unit, LoanInfoUseCase.ResultModel>(dispatcher) {

    /**
     * Takes no input, and an exception thrown by the service call is not caught here.
     */
    override suspend fun execute(parameters: Unit): ResultModel {
        val dto = balanceDataSource.getLoanInfo()
        return ResultModel(
            dto = dto
        )
    }

    data class ResultModel(
        val dto: LoanInfoDto
    )
}
