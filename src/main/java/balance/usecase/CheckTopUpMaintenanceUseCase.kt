/*
 * Asks the balance service whether top-up is under maintenance for one payment method, running the
 * request on the given dispatcher and returning its SimpleResponse.
 */
package balance.usecase

import app.bank.model.PaymentMethod
import app.driver.repository.BalanceService
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckTopUpMaintenanceUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<CheckTopUpMaintenanceUseCase.Param, SimpleResponse>(dispatcher) {
    data class Param(val bankCode: PaymentMethod)

    override suspend fun execute(parameters: Param): SimpleResponse {
        /**
         * Only the payment method's code is forwarded, not the PaymentMethod object.
         */
        return balanceDataSource.checkTopUpMaintenance(parameters.bankCode.code)
    }
}
