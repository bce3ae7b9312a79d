/*
 * Decides whether the driver must still confirm a ride's IxroMex change. Only rides whose
 * codStatus is CHANGED can need confirmation, and for those the ride service is asked whether a
 * confirmation is already recorded.
 */
package domain.ixromex

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.CodStatus
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckIxroMexConfirmRequiredUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<CheckIxroMexConfirmRequiredUseCase.Param, CheckIxroMexConfirmRequiredUseCase.Result>(
    dispatcher
) {

    data class Result(val isConfirmRequired: Boolean)
    data class Param(val ride: RideModel)

    override suspend fun execute(parameters: Param): Result {
        val ride = parameters.ride

        if (ride.codStatus != CodStatus.CHANGED) {
            return Result(false)
        }

        /**
         * A null ride id is looked up as an empty string rather than skipped. The result is
         * negated, so an already confirmed ride yields false.
         */
        val isConfirmed = rideDataSource.isIxroMexConfirmed(ride.id.orEmpty())
        return Result(!isConfirmed)
    }

}
