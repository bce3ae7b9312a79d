/*
 * Shows each emitted message as a warning toast scoped to the activity's lifecycle.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomWarningToast

class ToastMessageCollector(private val activity: ReceivingActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Gravity flags are combined with a bitwise or, placing the toast at the top and centred
        // horizontally; a null result from make skips showing.
        CustomWarningToast.make(
            lifecycleScope = activity.lifecycleScope,
            activity = activity,
            text = value,
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )?.apply { show() }
    }
}
