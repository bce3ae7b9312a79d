/*
 * Holds two month strings and an enable flag, exactly as supplied.
 */
package app.cpf.domain

data class CpfConfigDomainModel(
  val showCpfMonthlyInfoFrom: String,
  val lastFinalizedMonth: String,
  val isEnableNow: Boolean
)
