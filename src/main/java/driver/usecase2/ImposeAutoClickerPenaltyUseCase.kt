/*
 * Applies an auto-clicker penalty to the driver through a single repository call; it takes no
 * input and returns Unit.
 */
package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class ImposeAutoClickerPenaltyUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) = driverRepository.imposeAutoClickerPenalty()
}
