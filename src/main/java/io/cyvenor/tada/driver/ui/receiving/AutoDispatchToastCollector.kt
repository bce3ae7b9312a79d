/*
 * Shows a toast for each online response to confirm that auto-dispatch was turned on or off.
 */
package io.cyvenor.tada.driver.ui.receiving

import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomToast

internal class AutoDispatchToastCollector(private val activity: ReceivingActivity) :
    FlowCollector<OnlineResponse> {
    override suspend fun emit(response: OnlineResponse) {
        // For example, autoDispatch true picks the enable text and false picks the disable text.
        val stringId = if (response.autoDispatch) {
            R.string.auto_dispatch_enable
        } else {
            R.string.auto_dispatch_disable
        }

        // The toast is bound to the activity's lifecycleScope with a duration of 3L. If make
        // returns null, the safe call skips show and nothing appears.
        CustomToast.make(
            lifecycleScope = activity.lifecycleScope,
            activity = activity,
            text = activity.getString(stringId),
            duration = 3L,
        )?.show()
    }
}
