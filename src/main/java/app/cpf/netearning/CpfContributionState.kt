package app.cpf.netearning

import app.models.Currency
import org.joda.time.DateTime

/**
 * Data class representing the content state for CPF contribution.
 *
 * @property totalCpfContributionAmount the total CPF contribution amount
 * @property totalReserves total reserves information
 * @property refundOfReserves refund of reserves information
 * @property currency the currency
 * @property cpfPayoutTransactionId the CPF payout transaction ID, or null if there is none
 * @property searchDate the search date
 */
data class CpfContributionState(
    val totalCpfContributionAmount: String,
    val totalReserves: CpfAmountDetailState,
    val refundOfReserves: CpfAmountDetailState,
    val currency: Currency,
    val cpfPayoutTransactionId: String?,
    val searchDate: DateTime
)
