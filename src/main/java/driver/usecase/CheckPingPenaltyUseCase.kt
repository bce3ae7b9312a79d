/*
 * Fetches the current driver from the remote data source, then asks it whether a ping penalty
 * exists for that driver's uuid.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckPingPenaltyUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, PenaltyExistanceCheckResponse>(dispatcher) {
    override suspend fun execute(parameters: Unit): PenaltyExistanceCheckResponse {
        val driver = driverDataSource.getDriverAsSuspend(false)
        // A null uuid stops the use case with IllegalStateException before any penalty check is
        // sent.
        val uuid = driver.uuid ?: throw IllegalStateException("failed to get driver uuid")
        return driverDataSource.checkPingPenalty(driverId = uuid)
    }
}
