package io.cyvenor.tada.driver.ui.wallet

import app.models.DeliveryType as PayMethod

/**
 * Passes the amount and pay method unchanged to the wallet view model.
 */
internal class CashOutConfirmHandler(
    private val receiver: WalletViewModel
) : (Double, PayMethod) -> Unit {
    override fun invoke(amount: Double, payMethod: PayMethod) {
        receiver.cashOutConfirm(amount, payMethod)
    }
}
