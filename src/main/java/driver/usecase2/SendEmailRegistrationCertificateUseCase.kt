/*
 * Asks the driver repository to email the registration certificate to the given address and
 * returns nothing.
 */
package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class SendEmailRegistrationCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<SendEmailRegistrationCertificateUseCase.Param, Unit>(dispatcher) {

    /**
     * The email may be null and is forwarded to the repository as is.
     */
    data class Param(val email: String?)

    override suspend fun execute(parameters: Param): Unit {
        return driverRepository.sendEmailRegistrationCertificate(parameters.email)
    }
}
