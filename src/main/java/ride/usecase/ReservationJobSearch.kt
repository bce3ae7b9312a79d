/*
 * Builds a paged stream of reservation jobs for one calendar day near the driver's last known
 * location. execute turns the given DateTime into UTC start and end strings for that day and waits
 * for the last location. It then passes both, with a page size of 20 and the price formatter, to
 * the ride service's paging source.
 */
package ride.usecase

import androidx.paging.PagingData
import app.compose.util.PriceFormatter
import app.driver.repository.RideService
import kotlinx.coroutines.flow.Flow
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.LatLngPoint
import kotlinx.coroutines.CoroutineDispatcher
import location3.LocationClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import repository.paging.ReservationJobSearchPagingSource
import usecase.FlowPagingUseCase

class ReservationJobSearch(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val priceFormatter: PriceFormatter
) : FlowPagingUseCase<ReservationJobSearch.ReservationJobSearchParam, PelleTorListItem>(dispatcher) {

    override suspend fun execute(parameters: ReservationJobSearchParam): Flow<PagingData<PelleTorListItem>> {
        val targetTime = parameters.dateTime

        // withTime keeps the DateTime's own zone, so the day bounds are local times converted to
        // UTC, and the format drops seconds. In UTC+7 this gives the previous day's 17:00:00Z
        // through 16:59:00Z.
        val fromDate = targetTime.withTime(0,0,0,0).withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:00'Z'")
        val toDate = targetTime.withTime(23,59,59, 999).withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:00'Z'")

        val location = parameters.fusedLocationProviderClient.awaitLastLocation()
        val here = LatLngPoint(location.latitude, location.longitude)

        val pagingParam = ReservationJobSearchPagingSource.ReservationJobSearchParam(
            pageSize = 20,
            fromTime = fromDate,
            toTime = toDate,
            latLngPoint = here,
            priceFormatter = priceFormatter,
        )
        return rideDataSource.getReservationJobPagingData(pagingParam)
    }

    data class ReservationJobSearchParam(
        val fusedLocationProviderClient: LocationClient,
        val dateTime: DateTime,
    ) {

        override fun toString(): String {
            return "Param(fusedLocationProviderClient=$fusedLocationProviderClient, dateTime=$dateTime)"
        }
    }

}
