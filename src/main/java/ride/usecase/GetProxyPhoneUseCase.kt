/*
 * Requests a proxy phone for the given ride's id from the ride service and wraps the reply. The
 * proxyFailed flag becomes showWarningDialog, the proxy identifier passes through unchanged, and
 * the original ride is returned as retryRide next to that outcome.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetProxyPhoneUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<GetProxyPhoneUseCase.Param, GetProxyPhoneUseCase.Result>(dispatcher) {

    data class Param(
        val ride: RideModel
    )

    data class Result(
        val showWarningDialog: Boolean,
        val proxyIdentifier: String,
        val retryRide: RideModel
    )

    override suspend fun execute(parameters: Param): Result = rideDataSource.getProxyPhone(parameters.ride.id).let{
        Result(
            it.proxyFailed,
            it.proxyIdentifier,
            parameters.ride
        )
    }
}
