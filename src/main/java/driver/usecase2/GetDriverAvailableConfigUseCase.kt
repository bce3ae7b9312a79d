/*
 * Loads the signed-in driver's available configuration. It checks sign-in first, then gets a city
 * code from the location repository, then asks the driver repository for that city's config and
 * maps the reply to a domain model.
 */
package driver.usecase2

import app.driver.features.GetDriverAvailableConfigDomainModel
import app.driver.features.toDomainModel
import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationRepository

class GetDriverAvailableConfigUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
    private val locationRepository: LocationRepository
) :
    UseCase<Unit, GetDriverAvailableConfigDomainModel>(dispatcher) {
    override suspend fun execute(parameters: Unit): GetDriverAvailableConfigDomainModel {
        // This check comes first, so a driver who is not signed in gets an IllegalStateException
        // before any location or config lookup runs.
        if (!driverRepository.isSigned()) {
            throw IllegalStateException("If the driver is not logged in, that UseCase is not available.")
        }

        // The city code is the only input the config request takes.
        val driverCitiesCode = locationRepository.getCityByDocument().code

        return driverRepository.getDriverAvailableConfig(driverCitiesCode).toDomainModel()
    }
}
