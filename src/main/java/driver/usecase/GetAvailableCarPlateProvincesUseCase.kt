/*
 * Returns the available car plate provinces from the driver data source as a coroutine use case
 * with no input, run on the supplied dispatcher.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.response.AvailableCarPlateProvinceResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetAvailableCarPlateProvincesUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, List<AvailableCarPlateProvinceResponse>> (dispatcher) {

    /**
     * The list is passed back unfiltered and in order.
     */
    override suspend fun execute(parameters: Unit): List<AvailableCarPlateProvinceResponse> =
        driverDataSource.getAvailableCarPlateProvinces()
}
