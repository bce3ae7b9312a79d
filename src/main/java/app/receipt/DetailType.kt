/*
 * Enumerates the five kinds of detail a ReceiptDetailItem can carry.
 */
package app.receipt

public enum class DetailType {
    AvailableForCashOut,
    CreditToBalance,
    FareBreakdown,
    BalanceBreakdown,
    EstimatedDriverEarnings
}
