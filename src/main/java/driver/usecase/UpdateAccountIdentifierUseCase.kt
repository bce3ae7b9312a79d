/*
 * Sends an account identifier change to DriverRemoteDataSource and returns the driver model
 * fetched after the change.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UpdateAccountIdentifierUseCase(
        dispatcher: CoroutineDispatcher,
        private val driverDataSource: DriverRemoteDataSource)
    : CoroutineUseCase<UpdateAccountIdentifierUseCase.Param, DriverModel>(dispatcher) {

    override suspend fun execute(parameters: Param): DriverModel {
        driverDataSource.changeIdentifier(parameters.apiParam)
        // This forced refetch returns the server state after the change. An exception from
        // changeIdentifier stops execution before this line.
        return driverDataSource.getDriverAsSuspend(shouldFetch = true)
    }

    data class Param(val apiParam: ChangeIdentifierParam)
}
