/*
 * Passes every non-null RideStatus from the flow to the activity's handleRideStatusChange; a null
 * emission is dropped without any call.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.coroutines.flow.FlowCollector

internal class RideStatusCollector(
    private val activity: DrivingActivity
) : FlowCollector<RideStatus?> {
    override suspend fun emit(status: RideStatus?) {
        if (status == null) return
        activity.handleRideStatusChange(status)
    }
}
