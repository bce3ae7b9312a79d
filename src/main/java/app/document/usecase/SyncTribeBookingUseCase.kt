package app.document.usecase

import booking.SyncTribeBooking
import carrental.CarRentalApi
import core.usecase.UseCase
import data.mapper.toDomain
import kotlinx.coroutines.CoroutineDispatcher

/**
 * UseCase to sync tribe booking
 */
class SyncTribeBookingUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentRepository: CarRentalApi
) : UseCase<SyncTribeBookingUseCase.Param, SyncTribeBooking>(dispatcher) {

    override suspend fun execute(parameters: Param): SyncTribeBooking {
        val rentalId = parameters.rentalId
        // The repository result is always mapped with toDomain before returning;
        // rentalId is forwarded without any check.
        return documentRepository.syncTribeBooking(rentalId).toDomain()
    }

    data class Param(
        val rentalId: String
    )

}
