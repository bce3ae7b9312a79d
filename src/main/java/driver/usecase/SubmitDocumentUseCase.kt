/*
 * Submits the driver's documents through the remote data source and returns whether the response
 * reported ok.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.telemetry.DriverEventLogger
import io.cyvenor.tada.driver.model.DriverType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SubmitDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val logger: DriverEventLogger
) : CoroutineUseCase<SubmitDocumentUseCase.Param, Boolean>(dispatcher) {

    data class Param(val driverType: DriverType?)

    override suspend fun execute(parameters: Param): Boolean {
        return driverDataSource.submitDocument().ok.also {
            // The application-sent event is logged only on success and only when a driver type is
            // known.
            if (it && parameters.driverType != null) {
                logger.logDriverApplicationSent(parameters.driverType)
            }
        }
    }
}
