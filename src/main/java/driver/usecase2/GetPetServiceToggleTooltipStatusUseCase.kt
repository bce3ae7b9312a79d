/*
 * Reads the pet-service toggle tooltip visibility once from the repository's flow.
 */
package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull

class GetPetServiceToggleTooltipStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Unit, Boolean?>(dispatcher) {

    override suspend fun execute(parameters: Unit): Boolean? {
        // firstOrNull takes only the first emission and returns null if the flow completes without
        // one, so callers get null as well as true or false.
        return driverRepository.getPetToggleTooltipVisibility().firstOrNull()
    }
}
