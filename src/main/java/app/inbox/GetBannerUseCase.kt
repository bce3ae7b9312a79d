/*
 * Fetches banners for one tag by loading the current driver and then passing it with the tag to
 * the inbox service, whose BannerResponse is returned unchanged.
 */
package app.inbox

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.BannerResponse
import io.cyvenor.tada.driver.model.response.BannerTag
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetBannerUseCase(
  dispatcher: CoroutineDispatcher,
  private val driverDataSource: DriverRemoteDataSource,
  private val inboxDataSource: InboxNewsService,
) : CoroutineUseCase<GetBannerUseCase.Param, BannerResponse>(dispatcher) {


  override suspend fun execute(parameters: Param): BannerResponse {
    // Passes false here, while the inbox-info use case passes true.
    val driver = driverDataSource.getDriverAsSuspend(false)

    return inboxDataSource.getBanner(driver, tag = parameters.bannerTag)
  }

  data class Param(
    val bannerTag: BannerTag,
  )

}
