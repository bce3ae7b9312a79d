/*
 * Asks the remote data source whether a withdrawal is available and returns its SimpleResponse
 * unchanged, with no input and no logic of its own.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckWithdrawalAvailableUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource
) : CoroutineUseCase<Unit, SimpleResponse>(dispatcher) {
    override suspend fun execute(parameters: Unit): SimpleResponse {
        return driverRepository.checkWithdrawalAvailable()
    }
}
