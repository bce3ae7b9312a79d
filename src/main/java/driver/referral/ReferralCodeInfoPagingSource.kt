/*
 * Loads a driver's referral registrants page by page for the Paging library. Each load fetches one
 * page of referral code info by index and passes its registrants through the data source's filter.
 * Neighbouring pages are keyed by index minus and plus one.
 */
package driver.referral

import androidx.paging.PagingState
import app.driver.repository.DriverDataSource
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import repository.paging.SafePagingSource

private const val FIRST_PAGE_INDEX = 0

class ReferralCodeInfoPagingSource(
    private val dataSource: DriverDataSource,
    private val requestParam: ReferralRequestParams
): SafePagingSource<Int, ReferralRegistrants>() {
    override fun getRefreshKey(state: PagingState<Int, ReferralRegistrants>): Int? {
        // Returning null makes a refresh start again at the first page.
        return null
    }

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult<Int, ReferralRegistrants> {
        val position = params.key ?: FIRST_PAGE_INDEX
        val response = dataSource.getReferralCodeInfo(
            position,
            requestParam.pageSize,
            requestParam.sort
        )

        val response2 = dataSource.getFilteredRegistrantList(
            response.registrants)
        // Page 0 has no previous key, and a next key exists only while the response reports
        // hasNext. For example, page 2 with hasNext gives keys 1 and 3.
        return LoadResult.Page(
            data = response2,
            prevKey = if (position == FIRST_PAGE_INDEX) null else position - 1,
            nextKey = if (response.hasNext) position + 1 else null
        )
    }

    data class ReferralRequestParams(
        val pageSize: Int,
        val sort: String
    )

}
