/*
 * Groups the phase, language and region sent when requesting delivery fail reasons.
 */
package usecase

data class GetAvailableDeliveryFailReasonTypeParameter(
    val phase: Int,
    val lang: String,
    val region: String
)
