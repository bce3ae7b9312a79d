/*
 * Finishes a ride in remote steps: it re-reads the ride by id, writes it back as finished with the
 * drop-off point, clears its stored ixro-mex confirm status and refreshes the driver's daily ride
 * totals for the ride's region. The finished ride then picks the result. Outside the simple flow,
 * its payment method group chooses a QR or other payment type. In the simple flow, a second update
 * moves the pay status to paying, and that reply becomes a simple QR payment.
 */
package ride.usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.models.OrderStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethodGroup
import io.cyvenor.tada.driver.model.FinishRideType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.LatLngPoint
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class FinishRideUseCase(
        dispatcher: CoroutineDispatcher,
        private val rideDataSource: RideService,
        private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<FinishRideUseCase.Param, FinishRideUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: FinishRideUseCase.Param): FinishRideUseCase.Result {
        val rideId = parameters.rideId
        val destination = parameters.destination
        val originRide = rideDataSource.fetchRideAsSuspend(rideId)
        // Only metered-fare rides send their fetched price back; for any other ride the price in
        // the update stays null.
        val ridePrice = if (originRide.meteredFareRide) originRide.ridePrice else null
        val param = UpdateRideParam(
                id = originRide.id,
                rideStatus = RideStatus.FINISHED.value,
                destination = destination,
                ridePrice = ridePrice
        )
        val finishedRide = rideDataSource.deprecatedUpdateRide(param)
        rideDataSource.removeIxroMexConfirmStatus(rideId)
        // A finished ride with no region falls back to the Singapore code, so the daily totals
        // refresh always gets a region.
        val region = finishedRide.region ?: RegionConfiguration.SINGAPORE.code
        driverDataSource.updateTodayRidesInfo(region)
        if (!finishedRide.needSimpleFlow) {
            // A QR group yields QrPay and any other group yields Others; both carry the ride
            // returned by the finish update.
            val finishRideType = if (PaymentMethodGroup.fromValue(finishedRide.paymentMethodGroup) == PaymentMethodGroup.QR) {
                FinishRideType.QrPay(finishedRide)
            } else {
                FinishRideType.Others(finishedRide)
            }
            return FinishRideUseCase.Result(
                    finishRideType
            )
        }
        // Simple flow
        val param2 = UpdateRideParam(
                id = finishedRide.id,
                rideStatus = finishedRide.rideStatus,
                payStatus = OrderStatus.PAYING.value
        )
        originRide.payStatus = OrderStatus.PAYING.value
        // The second update keeps the finished ride's status and only sets pay status to paying.
        // The ride returned by this update, not finishedRide, is the one wrapped in SimpleQrPay.
        return FinishRideUseCase.Result(FinishRideType.SimpleQrPay(rideDataSource.deprecatedUpdateRide(param2)))
    }

    data class Param(
            val rideId: String,
            val destination: LatLngPoint
    )

    data class Result(
            val finishRideType: FinishRideType
    )
}
