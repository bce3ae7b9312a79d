/*
 * Sets the shared splash-init state back to Pending through the driver data source. It takes no
 * input and returns nothing.
 */
package app.driver.splash

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CompleteSplashInitUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        driverDataSource.updateSplashInitDataState(SplashInitState.Pending)
    }
}
