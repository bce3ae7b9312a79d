/*
 * Asks the ride service to clear its failed message list; the use case takes no input and yields
 * no result.
 */
package ride.usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ClearFailedMessageListUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        rideDataSource.clearFailedMessageList()
    }
}
