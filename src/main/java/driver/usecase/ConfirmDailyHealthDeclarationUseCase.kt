/*
 * Sends the daily health declaration confirmation through the remote data source and returns the
 * Joda DateTime it yields, taking no input and adding no processing.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class ConfirmDailyHealthDeclarationUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, DateTime>(dispatcher) {
    override suspend fun execute(parameters: Unit): DateTime {
        return driverDataSource.confirmDailyHealthDeclarationRequest()
    }
}
