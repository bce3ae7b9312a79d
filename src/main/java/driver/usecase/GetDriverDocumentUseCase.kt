/*
 * Loads the driver's document model by handing the shouldFetch flag unchanged to the data source's
 * getDocument; no other logic or error handling is added here.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetDriverDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<GetDriverDocumentUseCase.Param, DriverDocumentModel>(dispatcher) {
    data class Param(
        val shouldFetch: Boolean
    )

    override suspend fun execute(parameters: Param): DriverDocumentModel {
        return driverDataSource.getDocument(parameters.shouldFetch)
    }
}
