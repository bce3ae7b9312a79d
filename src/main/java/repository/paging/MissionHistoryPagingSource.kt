/*
 * Loads mission history summaries one page at a time, keyed by a zero-based page number. The
 * region, sort order and page size stay fixed in the param for the life of the source. Each load
 * asks the mission API for one page and tags each summary as belonging to the history tab.
 * Failures are caught and logged by the base class.
 */
package repository.paging

import androidx.paging.PagingState
import app.driver.repository.MissionApi
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab

class MissionHistoryPagingSource(
    private val dataSource: MissionApi,
    private val requestParam: MissionHistoryParam,
) : SafePagingSource<Int, DriverMissionSummaryResponse>() {
    data class MissionHistoryParam(
        val pageSize: Int,
        val region: String,
        val sort: String,
    )

    /**
     * Returning null means a refresh restarts from the first page rather than the user's scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, DriverMissionSummaryResponse>): Int? = null

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult<Int, DriverMissionSummaryResponse> {
        // A null key on the first load or on a refresh maps to page 0.
        val page = params.key ?: 0
        val response = dataSource.getMissionHistoryPage(
            region = requestParam.region,
            page = page,
            size = requestParam.pageSize,
            sort = requestParam.sort,
        )
        // This changes each summary's pageType in place before Paging sees it.
        response.content.forEach { it.pageType = MissionTab.HISTORY }
        // At page 0 there is no previous page; at page 3 with hasNext true the next key is 4.
        return LoadResult.Page(
            data = response.content,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (response.hasNext) page + 1 else null,
        )
    }
}
