/*
 * Loads a driver document from the remote source: the plain document, or for a car-model change
 * the VEHICLE_CHANGE entry among change requests.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetDriverDocumentUseCase2(dispatcher: CoroutineDispatcher, private val driverDataSource: DriverRemoteDataSource) :
    CoroutineUseCase<GetDriverDocumentUseCase2.Param, DriverDocumentModel>(dispatcher) {
    override suspend fun execute(parameters: Param): DriverDocumentModel {
        return if (!parameters.isChangeCarModel)
            driverDataSource.getDocument(parameters.shouldFetch)
        else {
            val changeRequests = driverDataSource.getChangeRequests(parameters.shouldFetch)
            // find keeps only the first matching request, so later duplicates are ignored.
            val vehicleChange = changeRequests.find { it.changeApplicationType == ChangeApplicationType.VEHICLE_CHANGE }
            // An empty list or no match throws NoSuchElementException rather than returning null.
            vehicleChange ?: throw NoSuchElementException("VEHICLE_CHANGE Type is Not found")
        }
    }

    data class Param(val shouldFetch: Boolean, val isChangeCarModel: Boolean)
}
