/*
 * Fetches notices in the app's current locale, limited to the same fixed type codes that the
 * inbox-info use case requests.
 */
package app.inbox

import app.bank.display.AppResources
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.InboxResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetNoticesUseCase(
  dispatcher: CoroutineDispatcher,
  private val inboxDataSource: InboxNewsService,
  private val resourceProvider: AppResources,
) : CoroutineUseCase<Unit, InboxResponse>(dispatcher) {


  override suspend fun execute(parameters: Unit): InboxResponse {

    // The locale is taken from the app resources rather than from a parameter, so the input is
    // Unit.
    val locale = resourceProvider.getLocale()
    // Notice type codes to request
    val newsTypes = listOf(0, 1, 4)

    return inboxDataSource.getNotices(locale, itemTypes = newsTypes)

  }

}
