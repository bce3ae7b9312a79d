package app.oblavo

import app.domain.model.OblaVoAvailableDomainModel
import app.domain.model.OblaVoConfigDomainModel
import app.domain.model.OblaVoPersonalInfo

interface OblaVoService {
    suspend fun checkOblaVoAvailable(): OblaVoAvailableDomainModel
    suspend fun getOblaVoConfig(): OblaVoConfigDomainModel
    suspend fun generateOblaVoAuthoriseUri(
        oblaVoDomain: String,
        appId: String,
        purposeId: String,
        callBackUrl: String,
        scope: String,
        codeChallenge: String
    ): String

    /**
     * The verifier must be the PKCE verifier that the codeChallenge passed to
     * generateOblaVoAuthoriseUri was derived from, together with the returned authCode.
     */
    suspend fun getOblaVoPersonalInfo(verifier: String, authCode: String): OblaVoPersonalInfo
}
