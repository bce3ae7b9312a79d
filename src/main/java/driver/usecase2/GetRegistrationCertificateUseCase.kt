/*
 * Fetches the stored registration certificate from the driver repository and maps it to the domain
 * RegistrationCertificate type.
 */
package driver.usecase2

import app.mapping.toDomain
import core.usecase.UseCase
import domain.document.RegistrationCertificate
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetRegistrationCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<Unit, RegistrationCertificate?>(dispatcher) {

    override suspend fun execute(parameters: Unit): RegistrationCertificate? {
        return driverRepository.getRegistrationCertificate()?.toDomain()
    }
}
