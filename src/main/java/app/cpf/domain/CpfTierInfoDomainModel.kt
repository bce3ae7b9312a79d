/*
 * Pairs the current and last tier numbers with the list of tier bands.
 */
package app.cpf.domain

data class CpfTierInfoDomainModel(
  val currentTier: Int,
  val lastTier: Int,
  val tiers: List<TierInfoDomainModel>
)
