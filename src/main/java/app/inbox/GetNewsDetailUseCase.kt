/*
 * Fetches a news item's detail from the inbox service, then reads the region from the driver data
 * source, and returns both together in one Result.
 */
package app.inbox

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.GetNewsDetailResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetNewsDetailUseCase(
    dispatcher: CoroutineDispatcher,
    private val inboxDataSource: InboxNewsService,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<GetNewsDetailUseCase.Param, GetNewsDetailUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Param): Result {
        val response = inboxDataSource.getNewsDetail(parameters.newsId)
        // This is read only after the detail call returns, and it can be null; Result keeps that
        // null rather than failing.
        val region = driverDataSource.region
        return Result(response, region)
    }

    data class Param(
        val newsId: String,
    )

    data class Result(
        val response: GetNewsDetailResponse,
        val region: RegionConfiguration?,
    )
}
