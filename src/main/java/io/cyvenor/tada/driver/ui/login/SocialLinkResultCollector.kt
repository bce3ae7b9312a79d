/*
 * Hands the validated OTP result back to the calling screen and closes this one.
 */
package io.cyvenor.tada.driver.ui.login

import android.app.Activity.RESULT_OK
import android.content.Intent

class SocialLinkResultCollector(
    private val activity: OtpCheckActivity
) : suspend (OtpCheckViewModel.ValidateOtpResultModel) -> Unit {
    override suspend fun invoke(result: OtpCheckViewModel.ValidateOtpResultModel) {
        val intent  = Intent().apply {
            putExtra("loginActivity/EXTRA_PHONE", result.phone)
            putExtra("loginActivity/EXTRA_OTP_CODE", result.otpCode)
            putExtra("loginActivity/EXTRA_GO_TO_SIGN_UP", result.goToSignUp)
        }
        // The result is set before finish so the caller receives the phone, OTP code and sign-up
        // flag as extras under these string keys.
        activity.setResult(RESULT_OK, intent)
        activity.finish()
    }

}
