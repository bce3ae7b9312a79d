/*
 * Reports a QR payment by marking the ride finished with an unpaid-error pay status, then adds the
 * ride's balance when the ride wants a balance view. The ride update must succeed or execution
 * throws. The balance lookup runs only after that, and a failed lookup just leaves the balance
 * null.
 */
package pay

import app.driver.api.Resource
import app.models.OrderStatus
import balance.usecase.RideBalanceUseCase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import ride.usecase.UpdateRideUseCase
import usecase.CoroutineUseCase

class ReportQrPaymentUseCase(
    dispatcher: CoroutineDispatcher,
    private val updateRideUseCase: UpdateRideUseCase,
    private val getBalanceForRideUseCase: RideBalanceUseCase
) : CoroutineUseCase<ReportQrPaymentUseCase.Param, ReportQrPaymentUseCase.Result>(dispatcher) {

    data class Param(val ride: RideModel)
    data class Result(val ride: RideModel, val balanceResponse: BalanceResponse?)

    companion object {
        const val ERROR_MESSAGE_FAILED_UPDATE_PAY_STATUS = "failed to update payStatus"
    }

    override suspend fun execute(parameters: Param): Result {
        val ride = parameters.ride

        // The update always sends FINISHED as the ride status and ERROR_UNPAID as the pay status,
        // whatever state the incoming ride is in.
        val updatePayStatusParam = UpdateRideParam(
            id = ride.id,
            rideStatus = RideStatus.FINISHED.value,
            payStatus = OrderStatus.ERROR_UNPAID.value
        )
        val updateRideResponse =
            updateRideUseCase(UpdateRideUseCase.Param(updatePayStatusParam, ride.rideType))
        // Both a non-success resource and a success with a null data model throw
        // IllegalStateException with the fixed message, so the balance step never runs.
        val updatedRide = (if (updateRideResponse is Resource.ResourceSuccess) {
            (updateRideResponse.dataModel as RideModel?)
        } else null) ?: throw IllegalStateException(ERROR_MESSAGE_FAILED_UPDATE_PAY_STATUS)

        // Decided from the ride passed in, not from the updated ride returned by the server call.
        val showBalanceView = ride.shouldDisplayBalanceView()
        if (!showBalanceView) return Result(updatedRide, null)

        val balanceForRideResponse =
            getBalanceForRideUseCase(RideBalanceUseCase.RideBalanceParams(ride.id, ride.region))
        // A failed balance lookup does not throw; the as? cast turns it into a null balance
        // returned next to the updated ride.
        return Result(
            updatedRide,
            (balanceForRideResponse as? Resource.ResourceSuccess)?.dataModel as BalanceResponse?
        )
    }
}
