/*
 * Pages news items from the inbox news service by zero-based page number. Page size, driver type
 * and car type stay fixed in the param. The two nullable filters are passed through unchanged.
 */
package repository.paging

import androidx.paging.PagingState
import app.driver.repository.InboxNewsService
import io.cyvenor.tada.driver.model.response.News

class NewsPagingSource(
    private val dataSource: InboxNewsService,
    private val requestParam: NewsParam,
) : SafePagingSource<Int, News>() {

    data class NewsParam(
        val size: Int,
        val driverType: String?,
        val carType: Int?,
    )

    /**
     * A null refresh key sends refreshes back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, News>): Int? = null

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult<Int, News> {
        // The first load and any refresh arrive with a null key and start at page 0.
        val page = params.key ?: 0
        val response = dataSource.getNews(
            page = page,
            size = requestParam.size,
            driverType = requestParam.driverType,
            carType = requestParam.carType,
        )

        // Loading continues only while the response reports hasNext, so page 1 with hasNext false
        // ends the list.
        return LoadResult.Page(
            data = response.content,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (response.hasNext) page + 1 else null,
        )
    }
}
