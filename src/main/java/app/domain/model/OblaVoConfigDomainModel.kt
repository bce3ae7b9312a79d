/*
 * Groups seven required strings, among them the domain, app ID, scope, code challenge and
 * verifier.
 */
package app.domain.model

data class OblaVoConfigDomainModel(
    val oblaVoDomain: String,
    val appId: String,
    val purposeId: String,
    val callBackUrl: String,
    val codeChallenge: String,
    val scope: String,
    val codeVerifier: String,
)
