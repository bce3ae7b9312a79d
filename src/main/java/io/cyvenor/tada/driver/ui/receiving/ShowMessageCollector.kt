/*
 * Shows each emitted message as a toast scoped to the activity's lifecycle, then asks the detail
 * fragment, if present, to refresh the driver status.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomToast

class ShowMessageCollector(private val activity: ReceivingActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The toast factory may return null, in which case nothing is shown but the status refresh
        // still runs.
        CustomToast.make(activity.lifecycleScope, activity, value)?.apply { show() }

        activity.detailFragment?.fetchDriverStatus()
    }
}
