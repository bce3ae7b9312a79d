/*
 * Asks the remote data source to update the ignore time for the optional-update popup, taking no
 * input and returning nothing.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UpdatePopupIgnoreTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        driverDataSource.updateOptionalUpdatePopupIgnoreTime()
    }
}
