/*
 * Loads the driver's change requests and returns the first one whose changeApplicationType equals
 * the requested type. If none matches, it throws NoSuchElementException.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetChangeApplicationTypeDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<GetChangeApplicationTypeDocumentUseCase.Param,DriverDocumentModel> (dispatcher) {

    override suspend fun execute(parameters: Param): DriverDocumentModel {
        // shouldFetch goes straight to the data source, and an empty list also ends in the
        // exception that names the missing type.
        return driverDataSource.getChangeRequests(parameters.shouldFetch)
            .firstOrNull{ it.changeApplicationType == parameters.changeApplicationType }
            ?: throw NoSuchElementException( "${parameters.changeApplicationType.name} Type is Not found")
    }

    /**
     * shouldFetch defaults to true, so only changeApplicationType has to be given.
     */
    data class Param(
        val shouldFetch: Boolean = true,
        val changeApplicationType: ChangeApplicationType
    )

}
