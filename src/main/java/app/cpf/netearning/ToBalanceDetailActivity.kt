/*
 * A navigation effect that requires a non-null transaction id for the balance detail screen.
 */
package app.cpf.netearning

data class ToBalanceDetailActivity (
    val transactionId: String,
) : MonthlyEarningsNavigation {
    override fun toString(): String {
        return "ToBalanceDetailActivity(transactionId=$transactionId)"
    }
}
