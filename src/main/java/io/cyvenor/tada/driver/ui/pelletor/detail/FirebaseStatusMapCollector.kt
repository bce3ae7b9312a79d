/*
 * Forwards each rental model downstream as its ride status, one emission per input, suspending
 * until the downstream collector returns.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.RideStatus

import kotlinx.coroutines.flow.FlowCollector

class FirebaseStatusMapCollector(private val collector: FlowCollector<RideStatus>): FlowCollector<FirebaseRentalModel> {
    override suspend fun emit(value: FirebaseRentalModel) {
        collector.emit(value.getRideStatus())
    }
}
