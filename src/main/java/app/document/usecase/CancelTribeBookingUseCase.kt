/*
 * Wraps one cancellation call to the car rental API as a use case with no result, passing the
 * dispatcher on to the UseCase base.
 */
package app.document.usecase

import carrental.CarRentalApi
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class CancelTribeBookingUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentRepository: CarRentalApi
) : UseCase<CancelTribeBookingUseCase.Param, Unit>(dispatcher) {

    data class Param(
        val rentalId: String
    )

    override suspend fun execute(parameters: Param) {
        /**
         * The rental id goes through unchanged and is not checked here, so an empty id reaches the
         * API as is.
         */
        documentRepository.cancelTribeBooking(parameters.rentalId)
    }
}
