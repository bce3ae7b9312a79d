package app.signup

import android.net.Uri
import app.domain.model.OblaVoAvailableDomainModel
import app.domain.model.OblaVoConfigDomainModel
import app.domain.model.OblaVoPersonalInfo
import app.driver.api.DriverApi2
import app.mapper.OblaVoConfigMapper
import app.mapper.OblaVoPersonalInfoMapper
import app.oblavo.OblaVoService

class SignUpDataRepository(
    private val globalErrorHandlingBasicApi: DriverApi2,
    private val oblaVoConfigDataToDomainMapper: OblaVoConfigMapper,
    private val oblaVoPersonalDataToDomainMapper: OblaVoPersonalInfoMapper
) : OblaVoService {

    companion object {}

    override suspend fun checkOblaVoAvailable(): OblaVoAvailableDomainModel {
        return OblaVoAvailableDomainModel(globalErrorHandlingBasicApi.checkOblaVoAvailable())
    }

    // Builds the authorization URL for the PKCE code flow
    override suspend fun generateOblaVoAuthoriseUri(
        oblaVoDomain: String,
        appId: String,
        purposeId: String,
        callBackUrl: String,
        scope: String,
        codeChallenge: String
    ): String {
        var builder = Uri.parse(oblaVoDomain).buildUpon()
        // path() replaces any path already in oblaVoDomain. Its existing query parameters are
        // kept, and the ones below are appended after them.
        builder.path("com/v4/authorize")
        builder.appendQueryParameter("purpose_id", purposeId)
        builder.appendQueryParameter("response_type", "code")
        builder.appendQueryParameter("scope", scope)
        builder.appendQueryParameter("code_challenge", codeChallenge)
        // With S256, codeChallenge must be the base64url SHA-256 of the verifier that is later
        // passed to getOblaVoPersonalInfo.
        builder.appendQueryParameter("code_challenge_method", "S256")
        builder.appendQueryParameter("redirect_uri", callBackUrl)
        builder.appendQueryParameter("client_id", appId)
        return builder.toString()
    }

    override suspend fun getOblaVoConfig(): OblaVoConfigDomainModel {
        return oblaVoConfigDataToDomainMapper.toDomain(
            globalErrorHandlingBasicApi.getOblaVoConfig()
        )
    }

    override suspend fun getOblaVoPersonalInfo(
        verifier: String, authCode: String
    ): OblaVoPersonalInfo{
       // The API takes authCode before verifier, the reverse of this method's parameter order.
       return oblaVoPersonalDataToDomainMapper
            .toDomain(globalErrorHandlingBasicApi.getOblaVoPersonalInfo(authCode,verifier))
    }


}
