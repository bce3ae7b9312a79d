/*
 * Stores whether the pet-service toggle tooltip is visible;
 * GetPetServiceToggleTooltipStatusUseCase reads it back as the first value of the repository's
 * flow.
 */
package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class SetPetServiceToggleTooltipStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Boolean, Unit>(dispatcher) {

    override suspend fun execute(parameters: Boolean) {
        driverRepository.setPetToggleTooltipVisibility(parameters)
    }
}
