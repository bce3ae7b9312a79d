/*
 * Sends the driver's answer for one ride to the ride service and returns the RideModel the service
 * gives back.
 */
package domain.ixromex

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ConfirmIxroMexUseCase(dispatcher: CoroutineDispatcher, private val rideDataSource: RideService) :
    CoroutineUseCase<ConfirmIxroMexUseCase.Param, RideModel>(dispatcher) {

    data class Param(val isConfirmed: Boolean, val rideId: String)

    override suspend fun execute(parameters: Param): RideModel {
        /**
         * True calls confirmIxroMex and false calls rejectIxroMex; both use the same ride id and
         * return type.
         */
        return if (parameters.isConfirmed) {
            rideDataSource.confirmIxroMex(parameters.rideId)
        } else {
            rideDataSource.rejectIxroMex(parameters.rideId)
        }
    }

}
