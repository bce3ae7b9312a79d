package app.cpf.netearning

/**
 * Data class holding tier information.
 *
 * @property tier The tier number
 * @property lowerBoundNetEarning The lower bound of net earning for the tier, represented in String
 * @property upperBoundNetEarning The upper bound of net earning for the tier, represented in String
 * @property isLastTier Whether [tier] is the last tier
 */
data class TierInfoState(
    val tier: Int,
    val lowerBoundNetEarning: String,
    val upperBoundNetEarning: String? = null,
    val isLastTier: Boolean
)
