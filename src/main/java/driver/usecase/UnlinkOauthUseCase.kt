/*
 * Unlinks an OAuth account from the driver, with Google as the only type the enum offers, then
 * fetches the driver again so callers receive the model from after the unlink.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UnlinkOauthUseCase (
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UnlinkOauthUseCase.Param, DriverModel>(dispatcher) {

    override suspend fun execute(parameters: Param): DriverModel {
        when(parameters.type) {
            Param.OauthType.Google -> driverDataSource.unlinkGoogle()
        }
        // Runs only after the unlink call returns, so an exception thrown there propagates and
        // skips this refetch.
        return driverDataSource.getDriverAsSuspend(shouldFetch = true)
    }

    data class Param (
        val type: OauthType
    ) {
        enum class OauthType {
            Google
        }
    }
}
