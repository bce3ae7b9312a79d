/*
 * Fetches heatmap entries for the current driver by combining the driver's drive type, region and
 * city codes with the current location, then wraps the list in Result.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.HeatMapModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetHeatmapLocationUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, GetHeatmapLocationUseCase.Result>(dispatcher) {

    data class Result(val heatMapList: List<HeatMapModel>)

    override suspend fun execute(parameters: Unit): Result {
        val driver = driverDataSource.getDriverAsSuspend(false)
        /**
         * A missing drive type or region code throws IllegalStateException before the location
         * lookup or heatmap fetch runs.
         */
        val driverType = driver.driveType?.value ?: throw IllegalStateException("failed to get driver type")
        val regionCode =
            driver.regionCode ?: throw IllegalStateException("failed to get region code")
        /**
         * City code is not checked, unlike the two codes above.
         */
        val cityCode = driver.cityCode

        val location = driverDataSource.getCurrentLocation()
        val list = driverDataSource.fetchHeatmapLocation(
            latitude = location.lat,
            longitude = location.lng,
            cityCode = cityCode,
            region = regionCode,
            driverType = driverType
        )

        return Result(list)
    }
}
