/*
 * Requests inbox summary data for the current driver. It loads the driver first, reads the type
 * value of the driver's default car, then asks the inbox service for fixed item type codes with
 * counts off and completable and news checks on.
 */
package app.inbox

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.InboxInfoResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetInboxInfoUseCase(
  dispatcher: CoroutineDispatcher,
  private val inboxDataSource: InboxNewsService,
  private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<Unit, InboxInfoResponse>(dispatcher) {


  override suspend fun execute(parameters: Unit): InboxInfoResponse {

    val driver = driverDataSource.getDriverAsSuspend(true)
    // Notice type codes to request
    val newsTypes = listOf(0, 1, 4)

    // This is null when there is no default car or it has no type, and then carType is sent as
    // null.
    val defaultCarType = driver.defaultCar?.getType()?.value

    return inboxDataSource.getInboxInfo(
      itemTypes = newsTypes,
      requireCount = false,
      fetchCompletableItem = true,
      checkNewsItem = true,
      carType = defaultCarType
    )
  }

}
