/*
 * Exposes the driver data source's PIN-registration check as a coroutine use case with no input.
 * It returns the SimpleResponse exactly as the data source supplies it.
 */
package balance.usecase

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckPinRegisterUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, SimpleResponse>(dispatcher) {
    override suspend fun execute(parameters: Unit): SimpleResponse {
        return driverDataSource.checkPinRegisterAsSuspend()
    }
}
