package app.document.usecase

import booking.SyncTribeBooking
import carrental.CarRentalApi
import core.usecase.UseCase
import data.mapper.RentalPeriodMapper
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
        // The repository result is always passed through RentalPeriodMapper before returning;
        // rentalId is forwarded without any check.
        return RentalPeriodMapper.toDomain(documentRepository.syncTribeBooking(rentalId))
    }

    data class Param(
        val rentalId: String
    )

}
