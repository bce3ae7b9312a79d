/*
 * Sends a withdrawal request for the stored driver uuid and the caller's parameters to the remote
 * data source, and returns its response unchanged.
 */
package driver.usecase

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.param.WithdrawalRequestParam
import io.cyvenor.tada.driver.model.response.RequestWithdrawalResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class RequestWithdrawalUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource,
    private val preference: PreferenceStore
) : CoroutineUseCase<RequestWithdrawalUseCase.Param, RequestWithdrawalResponse>(dispatcher) {
    data class Param(val withdrawalRequestParam: WithdrawalRequestParam)

    /**
     * A null stored uuid is sent as an empty string, so the call is still made.
     */
    override suspend fun execute(parameters: Param): RequestWithdrawalResponse =
        driverRepository.requestWithdrawal(preference.uuid ?: "", parameters.withdrawalRequestParam)
}
