/*
 * Checks OblaVo availability, but only for Singapore. Any other region, including a null one, is
 * rejected before the service is reached; otherwise the service's result is returned unchanged.
 */
package signup.usecase

import app.domain.model.OblaVoAvailableDomainModel
import app.geo.Region
import app.oblavo.OblaVoService
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class OblaVoAvailabilityUseCase(
    dispatcher: CoroutineDispatcher,
    private val signUpRepository: OblaVoService
) : UseCase<OblaVoAvailabilityUseCase.Param, OblaVoAvailableDomainModel>(dispatcher) {

    data class Param(
        val region: Region?
    )

    override suspend fun execute(parameters: Param): OblaVoAvailableDomainModel {
        /**
         * require throws IllegalArgumentException carrying ERROR_MESSAGE_INVALID_REGION, so
         * callers can match the message against that constant.
         */
        require(parameters.region == Region.SINGAPORE) { ERROR_MESSAGE_INVALID_REGION }
        return signUpRepository.checkOblaVoAvailable()
    }

    companion object {
        const val ERROR_MESSAGE_INVALID_REGION = "invalid region"
    }
}
