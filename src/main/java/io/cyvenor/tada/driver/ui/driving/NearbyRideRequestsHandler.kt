/*
 * Ignores null nearby-ride responses and runs the display task for the rest in a coroutine.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import kotlinx.coroutines.launch

internal fun NearbyRideRequestsHandler(activity: DrivingActivity, it: NearbyRideRequestsResponse?) {
    val response = it ?: return
    // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when the
    // activity is destroyed.
    activity.lifecycleScope.launch {
        NearbyRideRequestsDisplayTask(activity, response)
    }
}
