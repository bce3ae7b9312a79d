package repository.paging

import androidx.paging.PagingState
import app.driver.repository.IssueTicketRepository
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.TicketStatus

/**
 * Pages through the driver's support tickets, newest first. The key is the "until" time of a
 * page: the first page uses the requested one, and each next page ends just before the oldest
 * ticket of the page before.
 */
class IssueTicketPagingSource(
    private val repository: IssueTicketRepository,
    private val param: IssueTicketParam,
) : SafePagingSource<Long, IssueTicket>() {
    data class IssueTicketParam(
        val pageSize: Int,
        val since: Long?,
        val until: Long?,
        val statuses: List<TicketStatus>?,
        val rideId: String?,
    )

    override fun getRefreshKey(state: PagingState<Long, IssueTicket>): Long? = null

    override suspend fun safeLoad(params: LoadParams<Long>): LoadResult<Long, IssueTicket> {
        val response = repository.getIssueTicketPage(
            since = param.since,
            until = params.key ?: param.until,
            statuses = param.statuses?.map { it.code },
            rideId = param.rideId,
        )
        val oldest = response.content.mapNotNull { it.createdAt?.millis }.minOrNull()
        return LoadResult.Page(
            data = response.content,
            prevKey = null,
            nextKey = if (response.hasNext && oldest != null) oldest - 1 else null,
        )
    }
}
