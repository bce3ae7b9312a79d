/*
 * Returns every driver change request from the data source, with no filtering, and passes the
 * caller's shouldFetch flag straight through.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetChangeRequestsUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<GetChangeRequestsUseCase.Param, List<DriverDocumentModel>> (dispatcher) {

    override suspend fun execute(parameters: Param): List<DriverDocumentModel> =
        driverDataSource.getChangeRequests(parameters.shouldFetch)

    /**
     * Param() with no arguments sets shouldFetch to true.
     */
    data class Param(
        val shouldFetch: Boolean = true
    )

}
