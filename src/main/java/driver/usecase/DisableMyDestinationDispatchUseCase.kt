/*
 * Turns off my-destination dispatch by delegating once to the remote data source; the use case
 * takes no parameters and returns Unit.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DisableMyDestinationDispatchUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        driverDataSource.disableMyDestinationDispatch()
    }
}
