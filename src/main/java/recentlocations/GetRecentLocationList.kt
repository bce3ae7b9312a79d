/*
 * Fetches the recent-location list from the remote data source and returns it unchanged.
 */
package recentlocations

import app.driver.repository.DriverRemoteDataSource
import app.models2.LocationInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetRecentLocationList(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, List<LocationInfoModel>>(dispatcher) {
    /**
     * Takes Unit because the fetch needs no input, so parameters is ignored.
     */
    override suspend fun execute(parameters: Unit): List<LocationInfoModel> {
        return driverDataSource.getRecentLocationList()
    }
}
