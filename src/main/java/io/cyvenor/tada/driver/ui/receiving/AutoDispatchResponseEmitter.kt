/*
 * Shows a toast saying whether auto dispatch is on or off for each emitted online response, using
 * the activity's lifecycle scope.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.lifecycleScope
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import app.messageview.CustomToast
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class AutoDispatchResponseEmitter(
    private val activity: ReceivingActivity
) : FlowCollector<OnlineResponse> {
    override suspend fun emit(response: OnlineResponse) {
        // If make returns null, nothing is shown and the response is skipped.
        CustomToast.make(
            activity.lifecycleScope,
            activity,
            activity.getString(if (response.autoDispatch) R.string.alert_auto_distpach_on else R.string.alert_auto_distpach_off),
            3L
        )?.show()
    }
}
