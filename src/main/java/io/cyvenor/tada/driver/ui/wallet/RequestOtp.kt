package io.cyvenor.tada.driver.ui.wallet

import app.compose.util.SingleEvent as ConsumableEvent
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import app.wallet.PinOtpRequester
import app.recaptcha.RecaptchaVerifier

/**
 * The phone string is carried as given, without formatting or validation.
 */
data class RequestOtp(val phone: String) : WalletEvent

private suspend fun WalletViewModel.requestOtp(
    recipientPhoneNumber: String,
    recaptchaVerifier: RecaptchaVerifier,
    countryCode: String
) {
    val ticketPhoneNumberData = PhoneNumberData(phone = recipientPhoneNumber)
    // 1. Checking reCaptcha
    val recaptchaResult = recaptchaVerifier.checkRecaptcha(eventLogger)
    val recaptchaToken = recaptchaResult.token
    // A missing token reports the error and requests no OTP.
    if (recaptchaToken.isNullOrBlank()) {
        errorRecaptchaEvent.emit(ticketPhoneNumberData)
        return
    }
    // 2. Requesting otp
    val requester = walletProcessor as? PinOtpRequester ?: return
    // A null result leaves uiEvent unchanged.
    requester.requestOtp(
        ticketPhoneNumberData,
        recaptchaResult, countryCode
    )?.let { otpResult ->
        uiEvent.value = ConsumableEvent(otpResult)
    }
}
