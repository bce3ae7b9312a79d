/*
 * Returns the driver's earnings summary for a date range. It first loads the driver record to get
 * its region code, then requests earnings for that region between the start and end dates. The
 * totals and items come from the earnings response, and the currency comes from the driver record.
 * A driver with no region code gets an exception instead of a result.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.models.Currency
import io.cyvenor.tada.driver.model.response.EarningItem
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class GetWeeklyHistoryInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<GetWeeklyHistoryInfoUseCase.Param, GetWeeklyHistoryInfoUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Param): Result {
        val driverModel = driverDataSource.getDriverAsSuspend(false)
        val driverXRegion = driverModel.regionCode
        if (driverXRegion != null) {
            // The return inside run exits execute itself, so this block's value is never used past
            // this point.
            driverDataSource.getDriverEarnings(driverXRegion, parameters.startDate, parameters.endDate, false).run {
                return Result(
                    finishedCount = this.finishedCount,
                    canceledCount = this.canceledCount,
                    earned = this.totalEarning,
                    currency = driverModel.currencyEnum,
                    items = this.items
                )
            }
        } else {
            throw Exception("Can not get driver info")
        }
    }

    data class Param(
        val startDate: DateTime,
        val endDate: DateTime,
    )

    data class Result(
        val finishedCount: Int,
        val canceledCount: Int,
        val earned: Double,
        val currency: Currency,
        val items: List<EarningItem>,
    )
}
