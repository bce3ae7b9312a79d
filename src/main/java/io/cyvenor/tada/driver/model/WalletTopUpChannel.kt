package io.cyvenor.tada.driver.model

import app.bank.model.PaymentMethod
import bank.PaymentProvider
import app.bank.model.ThaiBank
import app.bank.model.TransferBank

/**
 * The when has no else, so a new channel fails to compile until it is mapped here.
 */
fun WalletTopUpChannel.toBankCode(): PaymentMethod {
    return when (this) {
        WalletTopUpChannel.Wing -> TransferBank.Wing
        WalletTopUpChannel.PiPay -> PaymentProvider.PiPay
        WalletTopUpChannel.ABAPAY -> TransferBank.ABA
        WalletTopUpChannel.CARDS -> PaymentProvider.CARDS
        WalletTopUpChannel.CITI -> ThaiBank.CITI
    }
}
