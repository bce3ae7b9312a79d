/*
 * Wraps WalletViewModel.cashOutConfirm as a plain (Double, DeliveryType) function value and passes
 * both arguments through unchanged.
 */
package io.cyvenor.tada.driver.ui.wallet

import app.models.DeliveryType

internal class CashOutConfirmHandler(
    private val receiver: WalletViewModel
) : (Double, DeliveryType) -> Unit {
    override fun invoke(amount: Double, payMethod: DeliveryType) {
        receiver.cashOutConfirm(amount, payMethod)
    }
}
