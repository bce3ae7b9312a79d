/*
 * Applies an OtpThrottleUiModel to the activity's binding views, dimming the report and retry
 * views while retry is disabled.
 */
package io.cyvenor.tada.driver.ui.login

import android.view.View
import io.cyvenor.tada.driver.R

class ReportStateUpdate(private val activity: OtpCheckActivity) {

    operator fun invoke(state: OtpThrottleUiModel) {
        // For example, retryEnabled false gives 0.3, which dims the report image, report text and
        // retry label together.
        val alpha = if (state.retryEnabled) 1f else 0.3f

        activity.binding.reportImage.alpha = alpha
        activity.binding.reportText.apply {
            this.alpha = alpha
            // While retry is disabled the report text shows countText, which may be null.
            text = if (state.retryEnabled) activity.getString(R.string.otp_retry) else state.countText
        }
        activity.binding.tvRetry.alpha = alpha
        activity.binding.tvRetryCount.apply {
            // GONE also removes the count label from layout.
            visibility = if (state.countShow) View.VISIBLE else View.GONE
            text = state.countText
        }
    }
}
