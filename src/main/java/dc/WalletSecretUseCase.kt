/*
 * Returns the wallet secret response from DriverDataSource, taking no input of its own; the
 * dispatcher is passed unchanged to the CoroutineUseCase base and failures propagate.
 */
package dc

import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class WalletSecretUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<Unit, WalletSecretResponse>(dispatcher) {
    override suspend fun execute(parameters: Unit): WalletSecretResponse {
        return driverDataSource.getWalletSecretAsSuspend()
    }
}
