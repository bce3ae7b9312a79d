package io.cyvenor.tada.driver.ui.login

class StartOtpCheck(private val fragment: OAuthLoginFragment) {
    suspend operator fun invoke(model: OtpResultUiModel) {
        // If the fragment is detached, the OTP screen never opens and no result arrives.
        val context = fragment.context ?: return
        val intent = OtpCheckActivity.createIntent(
            context,
            model.phoneNumberData,
            model.otpThrottleSeconds,
            model.errorMessage,
        )
        // Request code under which the OTP check result comes back
        fragment.startActivityForResult(intent, 99)
    }
}
