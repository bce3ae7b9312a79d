package app.cpf.netearning

import app.models.Currency

/**
 * State content holding the total of net earning applied FEDR in a contribution month,
 * together with information about contribution tiers and amounts.
 *
 * @property totalNetEarningAppliedFedr the total net earning with FEDR applied
 * @property currency the currency
 * @property tierInfo the tier information (current tier, last tier and available tiers)
 * @property totalCpfContribution the total CPF contribution amount
 * @property driverTotalCpfContribution the driver's CPF contribution amount
 * @property tadaTotalCpfContribution the platform's CPF contribution amount
 * @property optInStatus the opt-in status, or null if not known
 */
data class NetEarningContentState(
    val totalNetEarningAppliedFedr: String,
    val currency: Currency,
    val tierInfo: CpfTierInfoState,
    val totalCpfContribution: CpfAmountDetailState,
    val driverTotalCpfContribution: CpfAmountDetailState,
    val tadaTotalCpfContribution: CpfAmountDetailState,
    val optInStatus: OptInStatus?
)
