/*
 * Runs the data source's approved hourly rental car request on the supplied dispatcher through
 * CoroutineUseCase, with no input.
 */
package driver.usecase

import app.checkbooking.HourlyRentalMeResponse
import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetApproveHourlyRentalCarUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, HourlyRentalMeResponse> (dispatcher) {

    /**
     * The response is returned unchanged.
     */
    override suspend fun execute(parameters: Unit): HourlyRentalMeResponse =
        driverDataSource.getApproveHourlyRentalCar()

}
