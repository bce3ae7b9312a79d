/*
 * Sends one location to the remote data source's recent-location add call and returns the list
 * that call yields, unchanged.
 */
package recentlocations

import app.driver.repository.DriverRemoteDataSource
import app.models2.LocationInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AddRecentLocation(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<AddRecentLocation.Param, List<LocationInfoModel>>(dispatcher){
    /**
     * Wraps the single location to add, because execute takes one parameter object.
     */
    data class Param(val locationInfoModel: LocationInfoModel)

    override suspend fun execute(parameters: Param): List<LocationInfoModel> {
        return driverDataSource.addRecentLocation(parameters.locationInfoModel)
    }
}
