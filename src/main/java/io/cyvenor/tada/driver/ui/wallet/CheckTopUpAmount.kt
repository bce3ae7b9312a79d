package io.cyvenor.tada.driver.ui.wallet

import app.models.Currency

private suspend fun WalletViewModel.checkTopUpAmount(
    amountString: CharSequence?,
    currency: Currency
) {
    val amount = when {
        // Blank or non-numeric input emits Start.
        amountString.isNullOrBlank() -> {
            topUpAmountFlow.emit(PinNavigation.Start)
            return
        }
        else -> amountString.toString().toDoubleOrNull()
            ?: run {
                topUpAmountFlow.emit(PinNavigation.Start)
                return
            }
    }

    val checkNavigation = when {
        // Currencies without a configured maximum default to 50.0; e.g. 60.0 gives Cancel, 0.5
        // gives Confirm, 10.0 gives Finish.
        amount > WalletViewModel.TOP_UP_MAX_AMOUNT[currency] ?: 50.0 -> PinNavigation.Cancel
        amount < 1.0 -> PinNavigation.Confirm
        else -> PinNavigation.Finish
    }

    topUpAmountFlow.emit(checkNavigation)
}
