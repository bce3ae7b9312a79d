/*
 * Passes the wrapped UpdateDriverParam to the remote data source and returns the DriverModel it
 * sends back.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UpdateDriverUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UpdateDriverUseCase.Param, DriverModel>(dispatcher) {

    data class Param(
        val updateDriverParam: UpdateDriverParam
    )

    override suspend fun execute(parameters: Param): DriverModel {
        /**
         * The result is returned without checks or mapping, and any exception from the data source
         * reaches the caller.
         */
        return driverDataSource.updateDriverModel(parameters.updateDriverParam)
    }

}
