/*
 * Shows each non-null string from the view model's toastMessage flow as a CustomToast on the
 * driving activity, then reports that string as consumed.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomToast

class ToastCollector(private val activity: DrivingActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value ?: return
        CustomToast.make(activity.lifecycleScope, activity, value, 3L)?.show()
        // This call runs even when make returns null and nothing is shown.
        activity.drivingViewModel.toastMessageConsumed()
    }

}

class ToastMessageCollector(private val activity: DrivingActivity) {
	suspend fun collect() {
		activity.drivingViewModel.toastMessage.collect(ToastCollector(activity))
	}
}
