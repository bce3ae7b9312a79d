/*
 * Builds the OblaVo authorisation request. It reads the config from the service, has the service
 * generate the authorise URI from that config's fields, and returns the URI together with the
 * config's code verifier.
 */
package signup.usecase

import app.domain.model.OblaVoAuthoriseDomainModel
import app.oblavo.OblaVoService
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class OblaVoAuthoriseUseCase(
    dispatcher: CoroutineDispatcher,
    private val signUpRepository: OblaVoService
) : UseCase<Unit, OblaVoAuthoriseDomainModel>(dispatcher) {
    override suspend fun execute(parameters: Unit): OblaVoAuthoriseDomainModel {
        val oblaVoConfig = signUpRepository.getOblaVoConfig()
        val uri = with(oblaVoConfig) {
            signUpRepository.generateOblaVoAuthoriseUri(
                oblaVoDomain = oblaVoDomain,
                appId = appId,
                purposeId = purposeId,
                callBackUrl = callBackUrl,
                scope = scope,
                codeChallenge = codeChallenge,
            )
        }
        // The verifier is handed back alongside the URL because OblaVoPersonalInfoUseCase needs a
        // non-empty verifier together with the auth code.
        return OblaVoAuthoriseDomainModel(
            url = uri,
            verifier = oblaVoConfig.codeVerifier
        )
    }
}
