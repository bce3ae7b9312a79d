/*
 * Hands callers the driver data source's splash-init state as a StateFlow. Its value may be null,
 * and collectors see Pending, UpdateRequired or Completed as the state changes.
 */
package app.driver.splash

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import usecase.CoroutineUseCase

class GetSplashInitDataStateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, StateFlow<SplashInitState?>>(dispatcher) {
    override suspend fun execute(parameters: Unit): StateFlow<SplashInitState?> {
        return driverDataSource.getSplashInitDataState()
    }
}
