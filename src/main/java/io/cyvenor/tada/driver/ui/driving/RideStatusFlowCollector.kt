package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each known ride status on to [collector] and drops the nulls.
 */
class RideStatusFlowCollector(private val collector: FlowCollector<RideStatus>) : FlowCollector<RideStatus?> {
    override suspend fun emit(value: RideStatus?) {
        value?.let { collector.emit(it) }
    }
}
