/*
 * Loads the driver from DriverRepository and maps it to a UserPersonalInfoDomainModel.
 */
package app.usecase

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import user.UserPersonalInfoDomainModel
import userinfo.toUserPersonalInfoDomain

class GetUserPersonalInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<GetUserPersonalInfoUseCase.Param, UserPersonalInfoDomainModel>(dispatcher) {

    /**
     * shouldFetch is passed straight to getDriver, which decides what fetching means.
     */
    data class Param(
        val shouldFetch: Boolean
    )

    override suspend fun execute(parameters: Param): UserPersonalInfoDomainModel {
        /**
         * A null driver is raised as DriverInfoInvalidData instead of being returned. Callers
         * therefore get either a model or an exception.
         */
        val driver = driverRepository.getDriver(parameters.shouldFetch)
            ?: throw DriverRepository.Exception.DriverInfoInvalidData()
        return driver.toUserPersonalInfoDomain()
    }
}
