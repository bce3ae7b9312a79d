/*
 * Requests an OTP for a phone number in two steps. First it gets a reCAPTCHA token and emits the
 * phone data as a reCAPTCHA error when the token is null or blank. Then it asks the wallet
 * processor, if it supports OTP requests, and publishes any non-null result as a single UI event.
 */
package io.cyvenor.tada.driver.ui.wallet

import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import app.wallet.PinOtpRequester
import app.recaptcha.RecaptchaVerifier

data class RequestOtp(val phone: String) : WalletEvent

internal suspend fun WalletViewModel.requestOtpThroughProcessor(
    recipientPhoneNumber: String,
    recaptchaVerifier: RecaptchaVerifier,
    deviceUuid: String?
) {
    val ticketPhoneNumberData = PhoneNumberData(phone = recipientPhoneNumber)
    // 1. Checking reCaptcha
    val recaptchaResult = recaptchaVerifier.checkRecaptcha(eventLogger)
    val recaptchaToken = recaptchaResult.token
    if (recaptchaToken.isNullOrBlank()) {
        _errorRecaptchaEvent.emit(ticketPhoneNumberData)
        return
    }
    // 2. Requesting otp
    val requester = walletProcessor as? PinOtpRequester ?: return
    // The full reCAPTCHA result is passed on, not only its token.
    requester.requestOtp(
        ticketPhoneNumberData,
        recaptchaResult, deviceUuid
    )?.let { otpResult ->
        _uiEvent.value = SingleEvent(otpResult)
    }
}
