/*
 * Marks a delivery ride finished through the delivery API, then refreshes today's ride summary for
 * the ride's region and logs the completion. The steps run in order, so if the update call throws,
 * the refresh and the log are skipped.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import app.driver.repository.DriverRemoteDataSource
import app.models.OrderStatus
import app.telemetry.DriverEventLogger
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class FinishDeliveryRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi,
    private val driverDataSource: DriverRemoteDataSource,
    private val eventLogger: DriverEventLogger
) : CoroutineUseCase<FinishDeliveryRideUseCase.Param, RideModel>(dispatcher) {

    data class Param(
        val ride: RideModel
    )

    override suspend fun execute(parameters: Param): RideModel {
        /**
         * One update sets the ride status to finished and the pay status to paying; the ride ID
         * goes both as the call argument and inside the body.
         */
        val ride = deliveryDataSource.updateRideAsSuspend(
            rideId = parameters.ride.id,
            ride = UpdateRideParam(
                id = parameters.ride.id,
                rideStatus = RideStatus.FINISHED.value,
                payStatus = OrderStatus.PAYING.value
            )
        )
        // Refresh today's rides info for the ride's region, falling back to Singapore
        driverDataSource.updateTodayRidesInfo(ride.region ?: RegionConfiguration.SINGAPORE.code)
        // Log completed delivery ride
        eventLogger.logCompletedDeliveryRide(parameters.ride)
        /**
         * The result is the updated ride from the data source, which may differ from the caller's
         * ride that was logged above.
         */
        return ride
    }
}
