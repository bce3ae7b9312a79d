/*
 * Forwards each emitted approval status to the fragment's updateDriverStatus, in emission order,
 * on the collecting coroutine.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.DriverApprovedStatus
import kotlinx.coroutines.flow.FlowCollector

internal class DriverStatusCollector(private val fragment: ReceivingDetailFragment) : FlowCollector<DriverApprovedStatus> {
    override suspend fun emit(status: DriverApprovedStatus) {
        fragment.updateDriverStatus(status)
    }
}
