package app.document.usecase

import booking.CheckBookingConfirmation
import carrental.CarRentalApi
import core.usecase.UseCase
import data.mapper.toDomain
import kotlinx.coroutines.CoroutineDispatcher

class CheckBookingConfirmationNumberUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentRepository: CarRentalApi
) : UseCase<CheckBookingConfirmationNumberUseCase.Param, CheckBookingConfirmation>(dispatcher) {

    data class Param(
        val bookingConfirmationNumber: String
    )

    override suspend fun execute(parameters: Param): CheckBookingConfirmation {
        /**
         * Mapping here means callers only get the domain type, never the API's own response; the
         * number string is forwarded untouched.
         */
        return documentRepository.checkBookingConfirmationNumber(parameters.bookingConfirmationNumber).toDomain()
    }
}
