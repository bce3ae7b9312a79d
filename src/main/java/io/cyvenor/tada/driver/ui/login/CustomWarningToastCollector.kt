/*
 * Collects strings and shows each as a warning toast at the top center of the OTP screen's root
 * view, scoped to the activity's lifecycle.
 */
package io.cyvenor.tada.driver.ui.login

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import app.messageview.CustomWarningToast
import kotlinx.coroutines.flow.FlowCollector

class CustomWarningToastCollector(
    private val activity: OtpCheckActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val toast = CustomWarningToast.make(
            activity.lifecycleScope,
            activity.binding.root,
            value,
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
        // Nothing is shown when make returns null.
        toast?.show()
    }
}
