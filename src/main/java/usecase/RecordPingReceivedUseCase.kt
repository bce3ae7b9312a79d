/*
 * Forwards a received-ping record to the ride service and returns the raw Retrofit response,
 * leaving status checks to the caller.
 */
package usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

class RecordPingReceivedUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<ReceivedPingParam, Response<Void>>(dispatcher) {
    override suspend fun execute(parameters: ReceivedPingParam): Response<Void> {
        return rideDataSource.recordPingReceived(parameters)
    }
}
