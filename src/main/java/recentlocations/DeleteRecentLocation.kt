/*
 * Removes a recent location by its id through the remote data source and returns the list that
 * call yields, unchanged.
 */
package recentlocations

import app.driver.repository.DriverRemoteDataSource
import app.models2.LocationInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DeleteRecentLocation(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<DeleteRecentLocation.Param, List<LocationInfoModel>>(dispatcher) {

    /**
     * The id is passed through as given, and no check for empty or unknown ids happens here.
     */
    data class Param(val id: String)

    override suspend fun execute(parameters: Param): List<LocationInfoModel> {
        return driverDataSource.deleteRecentLocation(parameters.id)
    }
}
