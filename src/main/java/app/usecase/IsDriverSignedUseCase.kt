/*
 * Reports whether the driver is signed by returning DriverRepository.isSigned() unchanged. It
 * takes no input, so callers pass Unit.
 */
package app.usecase

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class IsDriverSignedUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(parameters: Unit): Boolean = driverRepository.isSigned()
}
