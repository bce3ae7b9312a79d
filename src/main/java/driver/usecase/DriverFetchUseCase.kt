/*
 * Fetches the driver model on the base use case's dispatcher, passing both Param flags unchanged
 * to the remote data source.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DriverFetchUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<DriverFetchUseCase.Param, DriverModel>(dispatcher) {

    /**
     * withPenaltyList defaults to false, so callers that need penalties must set it.
     */
    data class Param(
        val shouldFetch: Boolean,
        val withPenaltyList: Boolean = false
    )

    override suspend fun execute(parameters: Param): DriverModel {
        return driverDataSource.getDriverAsSuspend(parameters.shouldFetch, parameters.withPenaltyList)
    }
}
