/*
 * Suspend function object that turns each OTP result event into a launch of OtpCheckActivity
 * through the activity's pinResultLauncher.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import io.cyvenor.tada.driver.ui.login.OtpCheckActivity
import io.cyvenor.tada.driver.ui.login.OtpResultUiModel

/**
 * OtpCheck 결과 처리를 위한 별도 클래스.
 */
internal class OtpCheckCollector(
    private val activity: WalletConfirmPinActivity
) : suspend (OtpResultUiModel) -> Unit {

    override suspend fun invoke(event: OtpResultUiModel) {
        val launcher = activity.pinResultLauncher
        // The intent carries the event's phone number data, throttle seconds and error message
        // unchanged.
        launcher.launch(
            OtpCheckActivity.createIntent(
                context = activity.context,
                phoneNumberData = event.phoneNumberData,
                otpThrottleSeconds = event.otpThrottleSeconds,
                errorMessage = event.errorMessage
            )
        )
    }
}
