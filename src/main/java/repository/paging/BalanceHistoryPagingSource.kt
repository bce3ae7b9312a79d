/*
 * The Paging library calls safeLoad through SafePagingSource, with a zero-based page number as the
 * key. Each call fetches one page of driver transactions from BalanceService using this source's
 * fixed filter.
 */
package repository.paging

import androidx.paging.PagingState
import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.BalanceItem

/**
 * Pages through the driver's balance history of a region, filtered by type and date range. Pages
 * are zero-based and [BalanceHistoryParam.limit] items long.
 */
class BalanceHistoryPagingSource(
    private val dataSource: BalanceService,
    private val param: BalanceHistoryParam,
) : SafePagingSource<Int, BalanceItem>() {
    /**
     * One filter per source instance. A different region, type or date range needs a new source.
     */
    data class BalanceHistoryParam(
        val region: String,
        val type: Int? = null,
        val start: String? = null,
        val end: String? = null,
        val limit: Int,
    )

    /**
     * A null refresh key makes a refresh restart from the initial key, which safeLoad treats as
     * page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, BalanceItem>): Int? = null

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult<Int, BalanceItem> {
        val page = params.key ?: 0
        val response = dataSource.getBalanceHistory(
            TransactionUserModel.DRIVER.str,
            param.region,
            param.type,
            param.start,
            param.end,
            page,
            param.limit,
        )
        // Example: page 0 gets prevKey null and nextKey 1. Page 3 gets prevKey 2 and nextKey 4, or
        // a null nextKey when the response is marked last, which ends forward paging.
        return LoadResult.Page(
            data = response.content,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (response.last) null else page + 1,
        )
    }
}
