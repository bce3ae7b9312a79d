/*
 * Wraps a verification token, tagged by the provider that produced it.
 */
package dc

sealed class RecaptchaToken(
    val token: String?
) {
    data class GmsRecaptchaToken(val value: String?) : RecaptchaToken(value)
    data class HmsRecaptchaToken(val value: String?) : RecaptchaToken(value)
}
