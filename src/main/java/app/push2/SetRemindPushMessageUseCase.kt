/*
 * Passes the wrapped Firebase message straight to the ride service's saveRemindedPushMessage and
 * gives the dispatcher to the CoroutineUseCase base. It adds no checks or changes.
 */
package app.push2

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SetRemindPushMessageUseCase(
  dispatcher: CoroutineDispatcher,
  private val rideDataSource : RideService
) : CoroutineUseCase<SetRemindPushMessageParam, Unit>(dispatcher) {

  override suspend fun execute(parameters: SetRemindPushMessageParam) {
    rideDataSource.saveRemindedPushMessage(parameters.message)
  }
}
