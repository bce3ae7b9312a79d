/*
 * Passes the wrapped Firebase message straight to the ride service's savePendingPushMessage and
 * gives the dispatcher to the CoroutineUseCase base. It adds no checks or changes.
 */
package app.push2

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SetPendingPushMessageUseCase(
  dispatcher: CoroutineDispatcher,
  private val rideDataSource : RideService
) : CoroutineUseCase<SetPendingPushMessageParam, Unit>(dispatcher) {
  override suspend fun execute(parameters: SetPendingPushMessageParam) {
    rideDataSource.savePendingPushMessage(parameters.message)
  }
}
