/*
 * Gathers one account's figures for a reference year and month: net earnings, five amount details,
 * tier info and finalization state, as one immutable value.
 */
package app.cpf.domain

/**
 * Each amount detail carries its own currency beside the top-level one, and cpfPayoutTransactionId
 * is the only nullable field, so readers must handle null.
 */
data class CpfMonthlyInfoDomainModel(
  val accountId: String,
  val referenceYear: Int,
  val referenceMonth: Int,
  val cpfOptInType: Int,
  val ageGroup: String,
  val totalNetEarning: Double,
  val totalNetEarningAppliedFedr: Double,
  val totalReserves: CpfAmountDetailDomainModel,
  val refundOfReserves: CpfAmountDetailDomainModel,
  val totalCpfContribution: CpfAmountDetailDomainModel,
  val driverTotalCpfContribution: CpfAmountDetailDomainModel,
  val tadaTotalCpfContribution: CpfAmountDetailDomainModel,
  val tierInfo: CpfTierInfoDomainModel,
  val currency: String,
  val isFinalized: Boolean,
  val cpfPayoutTransactionId: String?
)
