/*
 * Pairs a URL with a verifier string, and both are required.
 */
package app.domain.model

data class OblaVoAuthoriseDomainModel(
    val url: String,
    val verifier: String,
)
