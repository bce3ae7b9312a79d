/*
 * Sets pet-service availability through the repository and returns its status response, which may
 * be null.
 */
package driver.usecase2

import app.driver.features.PetServiceStatusResponse
import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class TogglePetServiceAvailableUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Boolean, PetServiceStatusResponse?>(dispatcher) {
    /**
     * The Boolean is the requested state and is passed straight through; nothing is flipped here.
     */
    override suspend fun execute(parameters: Boolean): PetServiceStatusResponse? =
        driverRepository.togglePetServiceAvailable(parameters)
}
