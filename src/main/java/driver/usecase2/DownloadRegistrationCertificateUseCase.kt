package driver.usecase2

import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import okhttp3.ResponseBody as E_2
import kotlinx.coroutines.CoroutineDispatcher

class DownloadRegistrationCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository
) : UseCase<DownloadRegistrationCertificateUseCase.Param, E_2>(dispatcher) {

    /**
     * Email may be null; it is handed to the repository unchanged, with no check here.
     */
    data class Param(val email: String?)

    override suspend fun execute(parameters: Param): E_2 {
        return driverRepository.downloadRegistrationCertificate(parameters.email)
    }
}
