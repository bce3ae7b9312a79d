/*
 * Runs the sign-up check as a CoroutineUseCase: execute passes the CheckSignUpParam straight to
 * LoginService.checkSignUp and returns its response unchanged.
 */
package login.usecase

import app.driver.repository.LoginService
import io.cyvenor.tada.driver.model.param.CheckSignUpParam
import io.cyvenor.tada.driver.model.response.CheckSignUpResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckSignUpUseCase(
    dispatcher: CoroutineDispatcher,
    private val loginDataSource: LoginService
) : CoroutineUseCase<CheckSignUpParam, CheckSignUpResponse>(dispatcher) {
    override suspend fun execute(parameters: CheckSignUpParam): CheckSignUpResponse {
        // No try here, so any exception from checkSignUp leaves execute as is.
        return loginDataSource.checkSignUp(parameters)
    }
}
