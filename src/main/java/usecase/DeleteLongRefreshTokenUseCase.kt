/*
 * Deletes the long-lived refresh token for a device identifier by passing it to LoginRepository's
 * suspend call on the use case's dispatcher.
 */
package usecase

import app.driver.repository.LoginRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeleteLongRefreshTokenUseCase(
    dispatcher: CoroutineDispatcher,
    private val loginRepository: LoginRepository
) : CoroutineUseCase<DeleteLongRefreshTokenUseCase.Param, Unit>(dispatcher) {
    override suspend fun execute(parameters: Param) =
        loginRepository.deleteLongRefreshTokenAsSuspend(parameters.imei)

    data class Param(
        val imei: String
    )
}
