/*
 * Declares suspending PIN operations: requesting an OTP for a phone number and fetching the wallet
 * secret, each returning a WalletEvent.
 */
package app.wallet

import dc.RecaptchaToken
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.wallet.WalletEvent
import ui.balance.PinStatus

interface PinOtpRequester {
    suspend fun requestOtp(
        phoneNumberData: PhoneNumberData,
        recaptchaToken: RecaptchaToken?,
        deviceUuid: String?
    ): WalletEvent

    suspend fun getWalletSecret(amount: Double?, pinStatus: PinStatus?): WalletEvent
}
