/*
 * Loan display texts plus an overdue flag; the texts accept any CharSequence, whether styled or
 * plain.
 */
package io.cyvenor.tada.driver.ui.wallet

data class LoanLayout(
    val withdrawalLimitText: CharSequence,
    val repaidAmountText: CharSequence,
    val isOverDue: Boolean
)
