/*
 * Turns each non-null CodStatus emission into a ride refetch on the activity's rideViewModel; the
 * status contents are never read.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.CodStatus
import kotlinx.coroutines.flow.FlowCollector

internal class CodStatusCollector(
    private val activity: DrivingActivity
) : FlowCollector<CodStatus?> {
    override suspend fun emit(status: CodStatus?) {
        // A null emission is skipped, so no refetch runs until a real status arrives.
        if (status == null) return
        activity.rideViewModel.fetchRides()
    }
}
