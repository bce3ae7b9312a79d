/*
 * Pages reservation jobs for a time window around a pickup point, using a zero-based page number.
 * Each load sends one search request and turns the returned jobs into list items, formatting their
 * prices with the param's formatter. Unlike the other paging sources here, the end of the list
 * comes from the response's last flag rather than hasNext.
 */
package repository.paging

import androidx.paging.PagingState
import app.compose.util.PriceFormatter
import app.driver.repository.RideService
import app.ui.toPelleTorListItem
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.param.ReservationJobSearchParameters
import io.cyvenor.tada.driver.model.response.LatLngPoint

class ReservationJobSearchPagingSource(
    private val rideDataSource: RideService,
    private val requestParam: ReservationJobSearchParam,
) : SafePagingSource<Int, PelleTorListItem>() {

    /**
     * Holds both the fixed query values and the formatter used to turn results into list items, so
     * every page is formatted the same way.
     */
    data class ReservationJobSearchParam(
        val pageSize: Int,
        val fromTime: String,
        val toTime: String,
        val latLngPoint: LatLngPoint,
        val priceFormatter: PriceFormatter,
    )

    /**
     * There is no refresh key, so a refresh reloads from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PelleTorListItem>): Int? = null

    override suspend fun safeLoad(params: LoadParams<Int>): LoadResult<Int, PelleTorListItem> {
        // A null key on the first load maps to page 0.
        val page = params.key ?: 0
        val response = rideDataSource.getReservationJobSearch(
            ReservationJobSearchParameters(
                fromTime = requestParam.fromTime,
                toTime = requestParam.toTime,
                pickUpPoint = requestParam.latLngPoint,
                size = requestParam.pageSize,
                page = page,
            ),
        )

        // Each response item is converted with the formatter carried in the param.
        val listItems = response.content.map {
            it.toPelleTorListItem(requestParam.priceFormatter)
        }

        // Page 2 with last false gives a next key of 3; last true stops paging, and page 0 has no
        // previous key.
        return LoadResult.Page(
            data = listItems,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (response.last) null else page + 1,
        )
    }
}
