/*
 * Fetches the registration certificate as a raw OkHttp response body through one driver repository
 * call; the dispatcher is only handed to the UseCase base.
 */
package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher

class DownloadRegistrationCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<DownloadRegistrationCertificateUseCase.Param, ResponseBody>(dispatcher) {

    /**
     * The email may be null and is passed to the repository unchanged.
     */
    data class Param(val email: String?)

    override suspend fun execute(parameters: Param): ResponseBody {
        return driverRepository.downloadRegistrationCertificate(parameters.email)
    }
}
