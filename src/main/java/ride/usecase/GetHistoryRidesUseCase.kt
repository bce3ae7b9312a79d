/*
 * Loads one day's driver earnings for a region and turns them into a history result. Rides from
 * every earnings item are gathered into one list, sorted by pick-up start time or, when that is
 * missing, by assign time. The total earned, finished count and cancelled count come straight from
 * the earnings response. Before the result is built, the day's total earned and finished count are
 * passed to the data source's today's-rides store, but only when the requested day is today.
 */
package ride.usecase

import app.bank.display.toLongFormatDate
import app.driver.repository.DriverRemoteDataSource
import app.ui.isSameDay
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class GetHistoryRidesUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<GetHistoryRidesUseCase.Param, GetHistoryRidesUseCase.Result>(dispatcher) {

    data class Param(
        val startDate: DateTime,
        val regionCode: String
    )

    data class Result(
        val historyRides: List<RideModel>,
        val totalEarned: Double,
        val finishedCount: Int,
        val cancelledCount: Int,
        val startDate: String
    )

    // Only earnings of the current day are stored as today's ride info
    private suspend fun updateTodayRidesInfo(
        startDate: DateTime,
        totalEarned: Double,
        totalTripCount: Int
    ) {
        if (startDate.isSameDay(DateTime.now())) {
            driverDataSource.addTodayRidesInfo(
                totalEarned,
                totalTripCount
            )
        }
    }

    override suspend fun execute(parameters: Param): Result {
        val earnings = driverDataSource.getDriverEarnings(
            parameters.regionCode,
            parameters.startDate,
            parameters.startDate,
            true
        )
        val rides = mutableListOf<RideModel>()

        // Items whose rides list is null add nothing instead of failing the whole load.
        earnings.items.forEach { rides.addAll(it.rides ?: emptyList()) }

        val historyRides = rides.sortedWith(RideTimeComparator())
        val totalEarned = earnings.totalEarning
        // Only finished trips go into today's ride info, so cancelled rides never raise the stored
        // trip count.
        val totalTripCount = earnings.finishedCount
        val cancelledTripCount = earnings.canceledCount
        updateTodayRidesInfo(
            parameters.startDate,
            totalEarned,
            totalTripCount
        )
        return Result(
            historyRides,
            totalEarned,
            totalTripCount,
            cancelledTripCount,
            parameters.startDate.toLongFormatDate()
        )
    }

    // Orders rides by pick-up start time, falling back to the assign time
    class RideTimeComparator : Comparator<RideModel> {
        /**
         * compareValues ranks null below any value, so rides with neither time, or null models,
         * sort to the front of the ascending list.
         */
        override fun compare(o1: RideModel?, o2: RideModel?): Int =
            compareValues(o1?.pickUpStartTime ?: o1?.assignTime, o2?.pickUpStartTime ?: o2?.assignTime)
    }
}
