/*
 * Copies the OblaVo config response into its domain model field for field, without changing any
 * value. Two fields are renamed on the way: oblavoDomain becomes oblaVoDomain, and callbackUrl
 * becomes callBackUrl.
 */
package app.mapper

import app.domain.model.OblaVoConfigDomainModel
import io.cyvenor.tada.driver.model.response.OblaVoConfigResponse

class OblaVoConfigMapper {

    fun toDomain(input: OblaVoConfigResponse): OblaVoConfigDomainModel {
        return OblaVoConfigDomainModel(
            oblaVoDomain = input.oblavoDomain,
            appId = input.appId,
            purposeId = input.purposeId,
            callBackUrl = input.callbackUrl,
            codeChallenge = input.codeChallenge,
            scope = input.scope,
            codeVerifier = input.codeVerifier
        )
    }
}
