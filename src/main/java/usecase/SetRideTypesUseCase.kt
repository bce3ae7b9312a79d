/*
 * Sends updated ride types to the driver API and returns the ride-type list from its response.
 */
package usecase

import app.driver.repository.DriverApi
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher

class SetRideTypesUseCase(
    dispatcher: CoroutineDispatcher,
    private val dispatchDataSource: DriverApi) : CoroutineUseCase<RideTypesUpdateParam, List<RideType>>(dispatcher) {
    override suspend fun execute(parameters: RideTypesUpdateParam): List<RideType> {
        // The !! throws a NullPointerException if the API returns null.
        return dispatchDataSource.setRideTypes(parameters)!!.getRideTypes()
    }
}
