/*
 * Checks a top-up amount and emits exactly one navigation state: Start for blank or non-numeric
 * input, Cancel above the currency's cap (50.0 when it has none), Confirm below 1.0, and Finish
 * otherwise.
 */
package io.cyvenor.tada.driver.ui.wallet

import app.models.Currency

internal suspend fun WalletViewModel.checkTopUpAmountLimit(
    amountString: CharSequence?,
    currency: Currency
) {
    val amount = when {
        amountString.isNullOrBlank() -> {
            _topUpAmountState.emit(PinNavigation.Start)
            return
        }
        else -> amountString.toString().toDoubleOrNull()
            ?: run {
                _topUpAmountState.emit(PinNavigation.Start)
                return
            }
    }

    val checkNavigation = when {
        // Elvis binds tighter than >, so with no cap: 60.0 → Cancel, 0.5 → Confirm, 10.0 → Finish.
        amount > WalletViewModel.TOP_UP_MAX_AMOUNT[currency] ?: 50.0 -> PinNavigation.Cancel
        amount < 1.0 -> PinNavigation.Confirm
        else -> PinNavigation.Finish
    }

    _topUpAmountState.emit(checkNavigation)
}
