/*
 * Delegates once to the remote data source to clear the splash deep-link sealed intent; takes no
 * input and returns nothing.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ClearSplashDeepLinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        driverDataSource.clearSplashDeepLinkSealedIntent()
    }
}
