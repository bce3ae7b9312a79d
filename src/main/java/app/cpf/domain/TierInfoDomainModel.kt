/*
 * Describes one tier band with a lower net-earning bound and an upper bound that defaults to null.
 */
package app.cpf.domain

data class TierInfoDomainModel(
  val tier: Int,
  val lowerBoundNetEarning: Double,
  val upperBoundNetEarning: Double? = null,
  val isLastTier: Boolean
)
