/*
 * Builds the paged news stream: it loads the driver, takes its drive type and its default car's
 * type, and passes them with a page size of 10 to the inbox service, whose flow is returned.
 */
package app.inbox

import androidx.paging.PagingData
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.News
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.paging.NewsPagingSource
import usecase.FlowPagingUseCase

class GetNewsUseCase(
    dispatcher: CoroutineDispatcher,
    private val dataSource: InboxNewsService,
    private val driverDataSource: DriverRemoteDataSource,
) : FlowPagingUseCase<Unit, News>(dispatcher) {

    override suspend fun execute(parameters: Unit): Flow<PagingData<News>> {
        val driver = driverDataSource.getDriverAsSuspend(true)
        // Either type is null when any link in its chain is null, and it is then passed on to the
        // query as null.
        val driverType = driver.driveType?.value
        val carType = driver.defaultCar?.getType()?.value

        val pager = dataSource.getNewsPagingData(
            NewsPagingSource.NewsParam(10, driverType, carType)
        )

        return pager
    }
}
