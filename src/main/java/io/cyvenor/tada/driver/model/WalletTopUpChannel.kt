package io.cyvenor.tada.driver.model

import app.bank.model.PaymentMethod
import app.bank.model.PaymentMethod2
import app.bank.model.ThaiBank
import app.bank.model.TransferBank
import androidx.annotation.StringRes
import app.models.Currency
import io.cyvenor.tada.driver.R

/**
 * The when has no else, so a new channel fails to compile until it is mapped here.
 */
fun WalletTopUpChannel.toBankCode(): PaymentMethod {
    return when (this) {
        WalletTopUpChannel.Wing -> TransferBank.Wing
        WalletTopUpChannel.PiPay -> PaymentMethod2.PiPay
        WalletTopUpChannel.ABAPAY -> TransferBank.ABA
        WalletTopUpChannel.CARDS -> PaymentMethod2.CARDS
        WalletTopUpChannel.CITI -> ThaiBank.CITI
    }
}

/**
 * The ways a driver can top up the wallet: the title shown above the account field and the
 * currency the top-up is made in.
 */
enum class WalletTopUpChannel(@StringRes val resId: Int, val topUpCurrency: Currency) {
    Wing(R.string.page_wallet_topup_type_wing, Currency.USD),
    PiPay(R.string.pipay_post, Currency.USD),
    ABAPAY(R.string.page_wallet_topup_type_aba, Currency.USD),
    CARDS(R.string.creditcard, Currency.USD),
    CITI(R.string.bankNameCITI, Currency.THB)
}
