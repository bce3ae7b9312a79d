/*
 * Wraps one sealed ReasonType; an exhaustive `when` must handle CashOutUnavailable, whose reason
 * is nullable, and BankNotVerified.
 */
package app.balance2

data class NeedAdminApprovalDialogState(
    val reasonType: NeedAdminApprovalDialogState.ReasonType,
) {
    sealed interface ReasonType {
        data class CashOutUnavailable(val reason: String?) : ReasonType
        data object BankNotVerified : ReasonType
    }
}
