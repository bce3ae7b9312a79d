/*
 * Builds a summary of the driver's day. It fetches the driver, then uses its uuid for the rating
 * lookup and its region code for today's ride totals. Finally it merges these with the driver's
 * currency into one Result.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RatingRepository
import app.models.Currency
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase
import kotlin.math.roundToInt

class DriverTodayInfoUseCase(dispatcher: CoroutineDispatcher,
                             private val driverDataSource: DriverRemoteDataSource,
                             private val rateDataSource: RatingRepository
) : CoroutineUseCase<Unit, DriverTodayInfoUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: Unit): Result {
        val driver = driverDataSource.getDriverAsSuspend(false)

        // If either id is missing, the whole call stops with the same generic exception.
        val uuid = driver.uuid ?: throw Exception("Can not get driver info")
        val regionCode = driver.regionCode ?: throw Exception("Can not get driver info")

        val rateModel = rateDataSource.getLegitRateInfoAsSuspend(uuid)
        val info = driverDataSource.getTodayRidesInfo(regionCode)

        // Missing values fall back to a rate of 5 and a ratio of 1. The ratio becomes a rounded
        // percentage, so 0.874 gives 87.
        val rate = rateModel.rate ?: 5F
        val acceptance = ((rateModel.acceptanceRatio ?: 1F) * 100).roundToInt()

        return Result(rate, acceptance, info.totalTripCount, info.totalEarned, driver.currencyEnum)
    }


    /**
     * @param  rate rate information of the driver
     */
    data class Result(val rate: Float,
                      val acceptRatio: Int,
                      val completedTripCount: Int,
                      val totalEarned: Double,
                      val currency: Currency)
}
