package app.cpf.netearning

/**
 * Data class holding tier info state.
 *
 * @property currentTier The current tier number
 * @property lastTier the last tier number
 * @property tiers a list of tier info objects
 */
data class CpfTierInfoState(
    val currentTier: Int,
    val lastTier: Int,
    val tiers: List<TierInfoState>
)
